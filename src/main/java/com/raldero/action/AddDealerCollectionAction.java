/*
 * Saves the Dealer found under the "DEALER" param through RaldeRoManager.addDealerCollection, and
 * brackets that call with the callback's onStart and onFinish.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Dealer;
import com.raldero.manager.RaldeRoManager;

import java.util.Map;

public class AddDealerCollectionAction extends
		BaseAction<AddDealerCollectionAction.IAddCollectionCallBack> {

	private RaldeRoManager mRaldeRoManager;

	/**
	 * Both methods take no arguments, and onFinish runs only if addDealerCollection returns
	 * without throwing.
	 */
	public interface IAddCollectionCallBack extends IBaseAction.ICallBack {
		public void onStart();

		public void onFinish();
	}

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IAddCollectionCallBack callBack) throws Exception {
		// Validation comes before onStart, so bad input throws without any callback method being
		// invoked.
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		Dealer models = (Dealer) params.get("DEALER");
		getRaldeRoManager().addDealerCollection(context, models);
		callBack.onFinish();
	}

	public RaldeRoManager getRaldeRoManager() {
		if (mRaldeRoManager == null) {
			mRaldeRoManager = new RaldeRoManager();
		}
		return mRaldeRoManager;
	}

}
