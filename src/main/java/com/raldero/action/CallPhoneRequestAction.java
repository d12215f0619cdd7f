/*
 * Sends a phone-call request carrying a client id, dealer id and phone number through
 * RaldeRoRequestManager.requestCallPhone, with the callback notified before and after. No result
 * data comes back; onFinish only signals that the request returned.
 */
package com.raldero.action;

import android.content.Context;

import com.raldero.common.base.BaseAction;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.manager.RaldeRoRequestManager;

import java.util.Map;

public class CallPhoneRequestAction extends
		BaseAction<CallPhoneRequestAction.IPhoneCallBack> {

	public interface IPhoneCallBack extends IBaseAction.ICallBack {
		public void onStart();

		public void onFinish();
	}

	private RaldeRoRequestManager mRaldeRoRequestManager;

	@Override
	protected void onExecute(Context context, Map<String, Object> params,
			IPhoneCallBack callBack) throws Exception {
		if (context == null || HOUtils.isEmpty(params) || callBack == null) {
			throw new IllegalArgumentException();
		}
		callBack.onStart();
		// String.valueOf turns a missing or null entry into the text "null" rather than null, and
		// turns non-String values such as numbers into their text form.
		String clientID = String.valueOf(params.get("clientid"));
		String dealerID = String.valueOf(params.get("dealerid"));
		String Phone = String.valueOf(params.get("phone"));
		getRaldeRoRequestManager().requestCallPhone(context, clientID, dealerID,
				Phone);
		callBack.onFinish();
	}

	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}

}
