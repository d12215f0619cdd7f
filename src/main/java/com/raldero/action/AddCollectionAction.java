/*
 * Adds a Models entry to the collection through RaldeRoManager.addCollection and reports the
 * boolean outcome to the callback under "COLLECTION". The optional "is_commpare_car" flag defaults
 * to false and is passed straight through. onStart fires after validation and before the manager
 * call.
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

public class AddCollectionAction extends BaseAction<IBaseAction.IDefaultCallBack> {

	private RaldeRoManager mRaldeRoManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		Models models = (Models) params.get("MODELS");
		boolean isCommpareCar = false;
		// containsKey keeps the flag false when the key is absent; a key that is present but maps
		// to null would throw when unboxed to boolean.
		if (params.containsKey("is_commpare_car")) {
			isCommpareCar = (Boolean) params.get("is_commpare_car");
		}
		boolean result = getRaldeRoManager().addCollection(context, models,
				isCommpareCar);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("COLLECTION", result);
		callBack.onFinish(data);
	}

	public RaldeRoManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}

}
