/*
 * Looks up cars in one of two ways, chosen by the "brandId" param: a brand listing via
 * requestCars, or a text search via searchCars on "seriesName". The result map holds exactly one
 * of "CARS_LIST" or "SEARCH_RESULT_LIST", so receivers must check which key is present.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Cars;
import com.raldero.data.SearchResultDatas;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarsRequestAction extends BaseAction<IBaseAction.IDefaultCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {
		if(context == null || HOUtils.isEmpty(params) || callBack == null){
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		Map<String,Object> data = new HashMap<String,Object>();
		// For example, params {seriesName: "X"} with no brandId takes the search branch, while
		// {brandId: "12"} takes the listing branch and ignores seriesName.
		String brandID = (String)params.get("brandId");
		// Without a brand id, search by series name instead
		if(HOUtils.isEmpty(brandID)){
			String word = (String)params.get("seriesName");
			List<SearchResultDatas> mSearchResultDatas = getRaldeRoRequestManager().searchCars(context,word);
			data.put("SEARCH_RESULT_LIST",mSearchResultDatas);
		}else{
			List<Cars> cars = getRaldeRoRequestManager().requestCars(context,brandID);
			data.put("CARS_LIST",cars);
		}
		callBack.onFinish(data);
	}

	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}

}
