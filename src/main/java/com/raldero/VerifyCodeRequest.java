package com.raldero;

import android.os.Message;

/**
 * Asks for a verification code sent to the phone, off the main thread.
 */
class VerifyCodeRequest implements Runnable {
	private final BuyCarRequestMinPriceActivity activity;
	private final String phone;

	VerifyCodeRequest(BuyCarRequestMinPriceActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(MinPriceUpdateData.CODE_SENT);
		msg.obj = HttpHelper.getInstance(activity).sendVerifyCode(phone);
		activity.sendMessage(msg);
	}
}
