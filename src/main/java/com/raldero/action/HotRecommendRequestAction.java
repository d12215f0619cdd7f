/*
 * Fetches hot recommendations and returns them under "RECOMMEND_LIST" through an IFinishCallBack.
 * No onStart is sent, and params is never read.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.Map;

public class HotRecommendRequestAction extends BaseAction<IBaseAction.IFinishCallBack> {

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IFinishCallBack callBack) throws Exception {
		// Only context is checked here; callBack is used below without a check of its own.
		if (context == null) {
			throw new IllegalArgumentException();
		}
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("RECOMMEND_LIST", getRaldeRoManager().requestHotCommend(context));
		callBack.onFinish(resultMap);
	}

	/**
	 * Request manager, created lazily by the getter below and reused across executions.
	 */
	private RaldeRoRequestManager mRaldeRoManager;

	public RaldeRoRequestManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoRequestManager();
		}
		return mRaldeRoManager;
	}
}
