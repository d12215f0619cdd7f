/*
 * Any BaseActivity can use it, for example the lower-price screen with
 * MinPriceUpdateData.CODE_SENT. The caller chooses the what code so the answer reaches that
 * screen's handler branch.
 */
package com.raldero;

import android.os.Message;

import lc.smart.android.app.base.BaseActivity;

/**
 * Asks for a verification code sent to the phone, off the main thread; the answer goes to the
 * screen as message what.
 */
class SendCodeTask implements Runnable {
	private final BaseActivity activity;
	private final String phone;
	private final int what;

	SendCodeTask(BaseActivity activity, String phone, int what) {
		this.activity = activity;
		this.phone = phone;
		this.what = what;
	}

	@Override
	public void run() {
		// The message comes from the screen's own handler, so its IUpdateData receives the answer.
		Message msg = activity.getmHandler().obtainMessage(what);
		msg.obj = HttpHelper.getInstance(activity).sendVerifyCode(phone);
		activity.sendMessage(msg);
	}
}
