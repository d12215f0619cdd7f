/*
 * Requests a paged list of preferential offers filtered by type, series, dealer and city, and
 * returns it under "PREFERENTIAL_LIST". onStart fires before the request and onFinish after it.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Preferential;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferentialRequestAction extends BaseAction<IBaseAction.IDefaultCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || params == null || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		// Each of the six values is cast to String, so any missing key sends null and a non-String
		// value throws ClassCastException.
		String pageIndex = (String) params.get("pageIndex");
		// Page size is read from lower-case "pagesize", while page index uses camel-case
		// "pageIndex".
		String pageSize = (String) params.get("pagesize");
		String type = (String) params.get("type");
		String seriesID = (String) params.get("seriesId");
		String dealerID = (String) params.get("dealerId");
		String cityID = (String) params.get("cityId");
		// The argument order must match the manager: pageIndex, pageSize, type, seriesID,
		// dealerID, cityID. Two swapped strings would still compile but would send a different
		// query.
		List<Preferential> PreferentialList = getRaldeRoRequestManager().requestPreferentials(context, pageIndex, pageSize, type, seriesID,
				dealerID, cityID);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("PREFERENTIAL_LIST", PreferentialList);
		callBack.onFinish(resultMap);
	}

	/**
	 * Lazily creates the request manager once per action instance.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
