/*
 * Lists the stored dealer collections through RaldeRoManager.searchDealerCollections and returns
 * them under "DEALER_LIST".
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Dealer;
import com.raldero.manager.RaldeRoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionDealerSearchAction extends BaseAction<IBaseAction.IDefaultCallBack>{

	private RaldeRoManager mRaldeRoManager;
	
	@Override
	protected void onExecute(Context context,Map<String,Object> param,IBaseAction.IDefaultCallBack callBack)throws Exception{
		// Only the context is checked, and it is not passed on. params is unused, and the callback
		// receives only onFinish.
		if(context == null ){
			throw new IllegalArgumentException();
		}
		List<Dealer> models_list = getRaldeRoManager().searchDealerCollections();
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("DEALER_LIST", models_list);
		callBack.onFinish(data);
	}

	/**
	 * Created on first use and reused for later executions.
	 */
	public RaldeRoManager getRaldeRoManager(){
		if(mRaldeRoManager == null){
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}
	
}
