/*
 * Requests a page of dealers through RaldeRoRequestManager.requestDealers, using paging values
 * plus series, model, member type, province and city ids read from params. The list comes back
 * under "DEALER_LIST". onStart fires before the request and onFinish after it.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Dealer;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerRequestAction extends BaseAction<IBaseAction.IDefaultCallBack>{

	private RaldeRoRequestManager mRaldeRoRequestManager;
	
	@Override
	protected void onExecute(Context context, Map<String,Object> params,IBaseAction.IDefaultCallBack callBack)
			throws Exception {
		if(context == null || params == null || callBack == null){
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		String pageIndex = (String)params.get("pageIndex");
		// The page size key here is lowercase "pagesize", unlike "pageSize" in
		// DealerRequestByBrandIdAction. Every value is cast to String, so numeric values throw
		// ClassCastException and missing keys pass null.
		String pageSize = (String)params.get("pagesize");
		String carsID = (String)params.get("seriesId");
		String modelsID = (String)params.get("modelId");
		String memberType = (String)params.get("memberType");
		String provinceID = (String)params.get("provinceId");
		String cityID = (String)params.get("cityId");
		// provinceID is passed before memberType, the reverse of the order in which they are read.
		List<Dealer> mResultDealers = getRaldeRoRequestManager().requestDealers(context, pageIndex, pageSize, carsID, modelsID, provinceID, memberType,cityID);
		Map<String,Object> data = new HashMap<String,Object>();
		data.put("DEALER_LIST", mResultDealers);
		callBack.onFinish(data);
		
	}
	
	public RaldeRoRequestManager getRaldeRoRequestManager(){
		if(mRaldeRoRequestManager == null){
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}

}
