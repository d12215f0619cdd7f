/*
 * Finds one stored dealer by the "ID" param through RaldeRoManager.searchDealerCollectionByID and
 * returns it under "DEALER".
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Dealer;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.Map;

public class CollectionDealerSearchByIDAction extends BaseAction<IBaseAction.IFinishCallBack>{

	private RaldeRoManager mRaldeRoManager;
	@Override
	protected void onExecute(Context context,Map<String,Object> param,IBaseAction.IFinishCallBack callBack)throws Exception{
		// Unlike the list search, this needs a non-empty params map and a callback, since the ID
		// is read from params and the result is delivered.
		if(context == null || HOUtils.isEmpty(param) || callBack == null){
			throw new IllegalArgumentException();
		}
		// A missing "ID" key passes null as the id, and a non-String value throws
		// ClassCastException.
		String id = (String)param.get("ID");
		Dealer dealer = getRaldeRoManager().searchDealerCollectionByID(id);
		Map<String,Object> data = new HashMap<String,Object>();
		data.put("DEALER", dealer);
		callBack.onFinish(data);
	}
	
	public RaldeRoManager getRaldeRoManager(){
		if(mRaldeRoManager == null){
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}
	
}
