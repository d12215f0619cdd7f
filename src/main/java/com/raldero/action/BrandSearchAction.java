/*
 * Loads brands through RaldeRoManager.searchBrands, which takes the context, and returns them
 * under "BRAND_LIST". It follows the same shape as BrandRequestAction and differs only in the
 * manager method it calls.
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

public class BrandSearchAction extends BaseAction<IBaseAction.IFinishCallBack> {

	private RaldeRoManager mRaldeRoManager;
	
	@Override
	protected void onExecute(Context context,Map<String,Object> param,IBaseAction.IFinishCallBack callBack)throws Exception{
		// params is ignored, so a null context is the only input rejected.
		if(context == null){
			throw new IllegalArgumentException();
		}
		List<Brand> brands = getRaldeRoManager().searchBrands(context);
		Map<String,Object> data = new HashMap<String,Object>();
		data.put("BRAND_LIST", brands);
		callBack.onFinish(data);
	}
	
	public RaldeRoManager getRaldeRoManager(){
		if(mRaldeRoManager == null){
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}

}
