/*
 * Sends a feedback text together with the app version name. It uses its own callback type whose
 * onFinish carries no result, so callers learn only that requestFeedback returned without
 * throwing.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.Map;

public class FeedbackRequestAction extends
		BaseAction<FeedbackRequestAction.IFeedbackCallBack> {

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IFeedbackCallBack callBack) throws Exception {
		// params that HOUtils.isEmpty reports as empty are rejected along with a null context or
		// callback, before onStart.
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		// String.valueOf turns a missing key into the four-letter text "null", so the request goes
		// out with that text instead of failing.
		String verName = String.valueOf(params.get("verName"));
		String content = String.valueOf(params.get("content"));
		
		getRaldeRoRequestManager().requestFeedback(context,verName,content);
		callBack.onFinish();

	}

	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}

	/**
	 * Callback for fire-and-report calls: both methods take no arguments, because feedback yields
	 * no data.
	 */
	public static interface IFeedbackCallBack extends IBaseAction.ICallBack {

		void onStart();

		void onFinish();

	}
}
