package com.raldero;

import android.os.Message;

/**
 * Asks for a verification code sent to the phone for the booking, off the main thread.
 */
class VipBookSendCodeTask implements Runnable {
	private final VipBookActivity activity;
	private final String phone;

	VipBookSendCodeTask(VipBookActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(VipBookUpdateListener.CODE_SENT);
		msg.obj = HttpHelper.getInstance(activity).sendVerifyCode(phone);
		activity.sendMessage(msg);
	}
}
