/*
 * Fetches one saved Models entry by the "ID" param and returns it under "MODELS". The optional
 * "compare_data" flag picks the lookup: true uses searchCollectionByCompareID, while false or
 * absent uses searchCollectionByID.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Models;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.Map;

public class CollectionSearchByIDAction extends BaseAction<IBaseAction.IFinishCallBack> {

	private RaldeRoManager mRaldeRoManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> param,
			IBaseAction.IFinishCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(param) || callBack == null) {
			throw new IllegalArgumentException();
		}
		String models_id = (String) param.get("ID");
		boolean commparedata = false;
		// containsKey keeps the default false when the key is missing; a key that is present must
		// map to a non-null Boolean, or the unboxing throws.
		if (param.containsKey("compare_data")) {
			commparedata = (Boolean) param.get("compare_data");
		}

		Models models = null;
		if (commparedata) {
			models = getRaldeRoManager().searchCollectionByCompareID(models_id);
		} else {
			models = getRaldeRoManager().searchCollectionByID(models_id);
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("MODELS", models);
		callBack.onFinish(data);
	}

	public RaldeRoManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}
}
