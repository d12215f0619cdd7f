/*
 * Resolves a latitude and longitude from params into a list of city strings, returned under
 * "CITY". onFinish is the only callback event sent.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationToCityAction extends BaseAction<IBaseAction.IDefaultCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		String latitude = String.valueOf(params.get("LATITUDE"));// 纬度
		// String.valueOf accepts any type: a Double 116.4 becomes "116.4", and a missing key
		// becomes "null".
		String longitude = String.valueOf(params.get("LONGITUDE"));
		// Longitude is passed before latitude, the reverse of the order they are read in; swapping
		// them would send the coordinates the wrong way round.
		List<String> city = getRaldeRoRequestManager().requestCityByLocation(context, longitude, latitude);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("CITY", city);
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
