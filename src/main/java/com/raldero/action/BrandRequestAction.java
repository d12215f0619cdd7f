/*
 * Requests the brand list through RaldeRoManager.requestBrands and delivers it under "BRAND_LIST";
 * the params map is never read.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Brand;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandRequestAction extends
		BaseAction<IBaseAction.IFinishCallBack> {

	private RaldeRoManager mRaldeRoManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> param,
			IBaseAction.IFinishCallBack callback) throws Exception {
		// Only the context is checked, so params may be null or empty because nothing reads it.
		if (context == null) {
			throw new IllegalArgumentException();
		}
		List<Brand> brands = getRaldeRoManager().requestBrands(context);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("BRAND_LIST", brands);
		callback.onFinish(data);
	}

	/**
	 * Created on first call and reused by later executions of this action instance.
	 */
	public RaldeRoManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}
}
