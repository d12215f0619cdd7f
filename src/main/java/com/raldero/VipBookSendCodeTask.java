/*
 * Reuses SendCodeTask, tagging the answer VipBookUpdateListener.CODE_SENT so that listener handles
 * it.
 */
package com.raldero;

/**
 * Asks for a verification code sent to the phone for the booking, off the main thread.
 */
class VipBookSendCodeTask extends SendCodeTask {

	VipBookSendCodeTask(VipBookActivity activity, String phone) {
		super(activity, phone, VipBookUpdateListener.CODE_SENT);
	}
}
