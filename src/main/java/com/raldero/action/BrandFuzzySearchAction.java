/*
 * Runs a fuzzy brand search on the "SEARCH_CONTENT" string and returns the matching Brand list
 * under "BRAND_LIST".
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Brand;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandFuzzySearchAction extends BaseAction<IBaseAction.IFinishCallBack> {

	private RaldeRoManager mRaldeRoManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IFinishCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		// The context is validated but not passed on; fuzzySearchBrands receives only the search
		// text, which is null when the key is absent.
		String searchContext = (String) params.get("SEARCH_CONTENT");
		List<Brand> brands = getRaldeRoManager().fuzzySearchBrands(searchContext);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("BRAND_LIST", brands);
		// onStart is not called here; the callback only gets onFinish with the result.
		callBack.onFinish(data);
	}

	public RaldeRoManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}
}
