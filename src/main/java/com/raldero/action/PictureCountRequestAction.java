/*
 * Asks for the picture count of a car and model and returns it as a String under "PICTURE_COUNT".
 * Delivery is through IFinishCallBack, so there is no onStart.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.Map;

public class PictureCountRequestAction extends BaseAction<IBaseAction.IFinishCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;
	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IFinishCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		
		// Both ids are cast to String, so a missing key sends null and a non-String value throws
		// ClassCastException.
		String carsID = (String)params.get("CARS_ID");
		String modelsID = (String)params.get("MODELS_ID");
		
		// The count stays in the String form returned by the manager; callers parse it themselves
		// if they need a number.
		String pictureCount = getRaldeRoRequestManager().requestPictureCount(context, carsID, modelsID);

		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("PICTURE_COUNT", pictureCount);
		callBack.onFinish(resultMap);
	}

	/**
	 * Creates the request manager on first use and returns the cached one afterwards.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
