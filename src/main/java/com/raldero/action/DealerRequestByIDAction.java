/*
 * Looks up a single dealer by id and hands it to the callback in a map under "DEALER". onStart
 * fires before the request and onFinish after it, on the same thread as onExecute.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.Map;

public class DealerRequestByIDAction extends BaseAction<IBaseAction.IDefaultCallBack> {
	
	private RaldeRoRequestManager mRaldeRoRequestManager;
	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		// A null argument throws before onStart, so the callback then sees no start event at all.
		if (context == null || params == null || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();	
		// A missing "dealersId" key passes null on to the manager, and a non-String value throws
		// ClassCastException here.
		String dealerId = (String)params.get("dealersId");
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("DEALER", getRaldeRoRequestManager().requestDealersByID(context, dealerId));
		callBack.onFinish(resultMap);

	}

	/**
	 * The manager is built on the first call and reused by later executions of this same action
	 * instance.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}

	
}
