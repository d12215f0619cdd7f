/*
 * Looks up one model by its id and returns it under "MODELS" via onFinish, with no onStart event.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Models;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.Map;

public class ModelsRequestByIDAction extends BaseAction<IBaseAction.IDefaultCallBack> {
	
	private RaldeRoRequestManager mRaldeRoRequestManager;
	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		// params that HOUtils.isEmpty reports as empty are rejected together with a null context
		// or callback.
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		// A missing "modelId" becomes the text "null", and that value is still requested rather
		// than rejected.
		String modelsID = String.valueOf(params.get("modelId"));
		Models models = getRaldeRoRequestManager().requestModelsByID(context, modelsID);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		// A null result from the manager is stored as a null value, which HashMap permits, so
		// "MODELS" is always present.
		resultMap.put("MODELS", models);
		callBack.onFinish(resultMap);
	}

	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
