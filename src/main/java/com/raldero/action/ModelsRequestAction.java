/*
 * Requests the models of a series in a city, and when the params also carry "MODELS_ID" it fetches
 * that one model in a second request. Both results go into one map handed to onFinish, after
 * onStart has fired.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Models;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelsRequestAction extends BaseAction<IBaseAction.IDefaultCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		// String.valueOf turns missing keys into the text "null", which is sent as is; for
		// example, no "cityId" sends cityId "null".
		String carsID = String.valueOf(params.get("seriesId"));
		String models = String.valueOf(params.get("modelIds"));
		String cityId=String.valueOf(params.get("cityId"));
		List<Models> modelsList = getRaldeRoRequestManager().requestModels(context, carsID, models,cityId);
		String modelsId = null;
		// The null test comes before String.valueOf, so a missing MODELS_ID skips the second
		// request instead of asking for id "null".
		if (params.get("MODELS_ID") != null) {
			modelsId = String.valueOf(params.get("MODELS_ID"));
		}
		Models mModels = null;
		if (modelsId != null) {
			mModels = getRaldeRoRequestManager().requestModelsByID(context, modelsId);
		}
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("MODELS_LIST", modelsList);
		// "MODELS" is left out of the map, not set to null, when no id was given or the lookup
		// returned null, so callers must test for the key.
		if (mModels != null) {
			resultMap.put("MODELS", mModels);
		}

		callBack.onFinish(resultMap);
	}

	/**
	 * Lazily creates one request manager shared by both requests above.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
