/*
 * Requests limit numbers as an int array and returns it under "LIMIT_NUM" between onStart and
 * onFinish. params is neither checked nor read.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.Map;

public class LimitNumRequestAction extends BaseAction<IBaseAction.IDefaultCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IDefaultCallBack callBack) throws Exception {
		// Only context and callBack are checked; a null params is accepted because nothing reads
		// it.
		if (context == null  || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		// The second argument is always null from this action, and the array from the manager is
		// put into the map as the same reference.
		int[] curDateLimitNums = getRaldeRoRequestManager().requestLimitNum(context, null);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("LIMIT_NUM", curDateLimitNums);
		callBack.onFinish(resultMap);
	}

	/**
	 * Creates the request manager on first call and returns the cached one afterwards.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
