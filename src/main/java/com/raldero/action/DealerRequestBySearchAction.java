/*
 * Runs a paged dealer search from four string params and passes the manager's result straight to
 * onFinish, between onStart and onFinish. Unlike the by-id action, it wraps nothing in a map here.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.Map;

public class DealerRequestBySearchAction extends BaseAction<IBaseAction.IDefaultCallBack> {
	
	private RaldeRoRequestManager mRaldeRoRequestManager;
	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || params == null || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();	
		// Each value is cast to String, so paging values must arrive as text such as "1"; an
		// Integer would throw ClassCastException, and a missing key sends null.
		String pageIndex = (String)params.get("pageIndex");
		String pageSize = (String)params.get("pageSize");
		String keyWord = (String)params.get("keyWord");
		String cityId = (String)params.get("cityId");
		callBack.onFinish(getRaldeRoRequestManager().requestDealerListBySearch(context, pageIndex, pageSize, keyWord, cityId));

	}

	/**
	 * Lazily creates one request manager per action instance and returns the same one on later
	 * calls.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}

	
}
