/*
 * Requests coordinates for the place name in param "q" through
 * RaldeRoRequestManager.requestCoordinates. The returned JSON string is passed unparsed to the
 * callback under "coordinates".
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.Map;

public class CoordinatesRequestAction extends
		BaseAction<IBaseAction.IFinishCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IFinishCallBack callBack) throws Exception {
		// This is a plain null check rather than HOUtils.isEmpty, so an empty params map is
		// allowed and leads to a null name being sent.
		if (context == null || params == null || callBack == null) {
			throw new IllegalArgumentException();
		}
		String cityName = (String) params.get("q");

		String json = getRaldeRoRequestManager().requestCoordinates(context,
				cityName);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("coordinates", json);
		callBack.onFinish(data);
	}

	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
