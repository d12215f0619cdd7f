/*
 * Fetches a dealer list from RaldeRoManager.searchDealer, which takes no context or arguments. It
 * reports the list under "DEALER_LIST" between onStart and onFinish.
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

/**
 * Lists dealers through RaldeRoManager rather than the request manager. The params are checked but
 * never read.
 */
public class DealerSearchtAction extends BaseAction<IBaseAction.IDefaultCallBack> {
	
	private RaldeRoManager mRaldeRoManager;
	
	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IBaseAction.IDefaultCallBack callBack) throws Exception {

		// Each of the three arguments must be non-null; the throw comes before onStart, so no
		// start event is seen.
		if (context == null || params == null || callBack == null) {
			throw new IllegalArgumentException();
		}		
		callBack.onStart();
		// No context reaches this call, so the result depends only on the manager's own state.
		List<Dealer> dealerList = getCheXuntManager().searchDealer();
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("DEALER_LIST", dealerList);
		callBack.onFinish(resultMap);
	}



	/**
	 * Builds the RaldeRoManager on first use and keeps it for later executions of this instance.
	 */
	public RaldeRoManager getCheXuntManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}

	
}
