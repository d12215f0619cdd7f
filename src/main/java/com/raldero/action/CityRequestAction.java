/*
 * Does one of two jobs, depending on whether params carries "CITY_LIST". If it does, that list is
 * inserted through CityProvider and no callback fires. If it does not, cities are requested
 * through RaldeRoManager.requestCitys with the "hot" value and returned under "CITY_LIST". Both
 * helpers are created lazily and kept for the action's lifetime.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.City;
import com.raldero.manager.RaldeRoManager;
import com.raldero.provider.CityProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityRequestAction extends
		BaseAction<IBaseAction.IFinishCallBack> {

	private RaldeRoManager mRaldeRoManager;
	private CityProvider cityProvider;

	@Override
	protected void onExecute(Context context, Map<String, Object> param,
			IBaseAction.IFinishCallBack callback) throws Exception {
		if (context == null) {
			throw new IllegalArgumentException();
		}
		// A supplied city list is stored locally; otherwise cities are requested
		Object datas = param.get("CITY_LIST");
		if (datas != null) {
			// Callers that store cities get no onFinish on this branch, so they must not wait on
			// the callback for it.
			getCityProvider().insert((List) datas);
		} else {
			// A missing "hot" key passes null to requestCitys.
			String hot = (String) param.get("hot");
			List<City> citys = getRaldeRoManager().requestCitys(context, hot);
			List<City> mCitys = new ArrayList<City>();
			mCitys.addAll(citys);
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("CITY_LIST", citys);
			callback.onFinish(data);
		}
	}

	public RaldeRoManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}

	public CityProvider getCityProvider() {
		if (cityProvider == null) {
			cityProvider = new CityProvider();
		}
		return cityProvider;
	}
}
