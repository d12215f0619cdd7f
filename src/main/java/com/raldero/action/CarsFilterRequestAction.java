/*
 * Requests cars that match a filter by passing the entire params map to
 * RaldeRoRequestManager.requestCarsByFuzzy, and returns the FilterCars list under
 * "FILTER_CARS_LIST". onStart is sent before the request and onFinish with the data after it.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.FilterCars;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarsFilterRequestAction extends BaseAction<IBaseAction.IDefaultCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		// The filter criteria are not read here; the request manager takes them from params, so
		// any set of keys is accepted as long as the map is non-empty.
		List<FilterCars> cars = getRaldeRoRequestManager().requestCarsByFuzzy(
				context, params);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("FILTER_CARS_LIST", cars);
		callBack.onFinish(data);
	}

	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}

}
