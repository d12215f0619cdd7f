/*
 * Reads the city list through RaldeRoManager.searchCitys, which takes no arguments, and returns it
 * under "CITY_LIST".
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.City;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySearchAction extends BaseAction<IBaseAction.IFinishCallBack> {

	private RaldeRoManager mRaldeRoManager;
	
	@Override
	protected void onExecute(Context context,Map<String,Object> param,IBaseAction.IFinishCallBack callBack)throws Exception{
		// The context is validated even though searchCitys does not receive it; params is never
		// read, so it may be null.
		if(context == null ){
			throw new IllegalArgumentException();
		}
		List<City> citys = getRaldeRoManager().searchCitys();
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("CITY_LIST", citys);
		callBack.onFinish(data);
	}

	/**
	 * Lazily created manager, reused across executions of this instance.
	 */
	public RaldeRoManager getRaldeRoManager(){
		if(mRaldeRoManager == null){
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}
	
}
