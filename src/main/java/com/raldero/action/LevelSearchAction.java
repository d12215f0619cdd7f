/*
 * Fills "LEVEL_LIST" from RaldeRoManager.searchLevels(), which takes no context. A caller reading
 * that key gets the same shape whether this action or the request variant ran.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Level;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelSearchAction extends BaseAction<IBaseAction.IFinishCallBack> {

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IFinishCallBack callBack) throws Exception {
		// context is required even though it is never passed on; params is not read.
		if (context == null) {
			throw new IllegalArgumentException();
		}
		List<Level> levelList = getRaldeRoManager().searchLevels();
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("LEVEL_LIST", levelList);
		callBack.onFinish(resultMap);
	}

	/**
	 * Lazily built by getRaldeRoManager and kept for later executions of this instance.
	 */
	private RaldeRoManager mRaldeRoManager;
	
	public RaldeRoManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}
}
