/*
 * Loads levels through RaldeRoManager.requestLevels(context) and returns them under "LEVEL_LIST".
 * Only context is checked, params is ignored, and no onStart is sent.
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

public class LevelRequestAction extends BaseAction<IBaseAction.IFinishCallBack> {

	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IFinishCallBack callBack) throws Exception {

		if (context == null) {
			throw new IllegalArgumentException();
		}

		// This source takes the context, unlike searchLevels, which fills the same result key from
		// a call with no arguments.
		List<Level> levelList = getRaldeRoManager().requestLevels(context);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("LEVEL_LIST", levelList);
		callBack.onFinish(resultMap);
	}

	/**
	 * Created on first use by the getter below and reused after that.
	 */
	private RaldeRoManager mRaldeRoManager;

	public RaldeRoManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}
}
