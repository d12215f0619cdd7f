/*
 * Requests dealers for one brand through RaldeRoRequestManager.requestDealersByBrandID, using
 * paging, sort type, city and a latitude/longitude pair from params. The manager's returned map is
 * handed to onFinish as is, so its keys are set by the manager, not by this action.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.Map;

public class DealerRequestByBrandIdAction extends BaseAction<IBaseAction.IDefaultCallBack>{

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params, IBaseAction.IDefaultCallBack callBack) throws Exception {
		if(context == null || params == null || callBack == null){
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		String pageIndex = (String)params.get("pageIndex");
		String pageSize = (String)params.get("pageSize");
		String brandID = (String)params.get("brandId");
		String sortType = (String)params.get("sortType");
		String cityId = (String)params.get("cityId");
		// The location keys are uppercase "LATITUDE" and "LONGITUDE", while the other keys are
		// camelCase. Each value is cast to String, so callers must pass text rather than numbers.
		String latitude = (String)params.get("LATITUDE");
		String longitude = (String)params.get("LONGITUDE");
		Map<String,Object> data = getRaldeRoRequestManager().requestDealersByBrandID(context,pageIndex,pageSize,brandID,sortType,cityId,latitude,longitude);
		callBack.onFinish(data);
	}
	
	public RaldeRoRequestManager getRaldeRoRequestManager(){
		if(mRaldeRoRequestManager == null){
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}
}
