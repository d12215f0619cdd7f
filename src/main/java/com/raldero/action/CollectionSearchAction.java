/*
 * Lists saved Models collections through RaldeRoManager.searchCollections and returns them under
 * "MODELS_LIST"; neither params nor the context is passed to the manager.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Models;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionSearchAction extends BaseAction<IBaseAction.IDefaultCallBack> {

	private RaldeRoManager mRaldeRoManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> param,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		// Only the context is checked, so params may be null or empty. The callback gets onFinish
		// but no onStart.
		if (context == null) {
			throw new IllegalArgumentException();
		}
		List<Models> models_list = getRaldeRoManager().searchCollections();
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("MODELS_LIST", models_list);
		callBack.onFinish(data);
	}

	public RaldeRoManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}

}
