/*
 * Fetches detail rows for a model in a city at a given company price. The first row is split off
 * as the model id and the remaining rows form the detail list, both delivered in one map through
 * onFinish. No onStart is sent.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.ModelsDetail;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelsDetailRequestAction extends BaseAction<IBaseAction.IDefaultCallBack> {
	
	private RaldeRoRequestManager mRaldeRoRequestManager;
	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		
		// All three values are cast to String; a missing key passes null, and a non-String value
		// throws ClassCastException.
		String modelsID = (String)params.get("MODELS_ID");
		String cityID = (String)params.get("CITY_ID");
		String compnayPrice = (String)params.get("company_price");
		// The list must hold at least one entry, since the step below calls remove(0), which
		// throws IndexOutOfBoundsException on an empty list.
		List<ModelsDetail> modelsParams = getRaldeRoRequestManager().requestModelsDetail(context, modelsID, cityID, compnayPrice);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		// the first entry carries the models id, the rest are the detail rows
		resultMap.put("MODELS_ID", modelsParams.remove(0).getValue());
		// remove(0) above shortens this same list in place, so three returned rows leave two
		// detail rows here.
		resultMap.put("MODELS_DETAIL_LIST", modelsParams);
		callBack.onFinish(resultMap);
	}

	/**
	 * Created on first call and reused by later executions.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
