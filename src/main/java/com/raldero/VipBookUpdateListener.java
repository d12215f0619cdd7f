/*
 * Handles the two answers the booking threads post, both carrying a Cn_Cheshangxin_MessageReturn
 * in obj. Any other message code is ignored.
 */
package com.raldero;

import android.os.Message;

import lc.smart.android.app.base.BaseActivity;

/**
 * The answers of the booking: the code request (a refused one enables the code button again)
 * and the booking itself (a refused one enables the submit button again).
 */
class VipBookUpdateListener implements BaseActivity.IUpdateData {
	/**
	 * Codes shared with VipBookSendCodeTask and VipBookSubmitThread; they must differ from any
	 * other code this activity's handler receives.
	 */
	static final int CODE_SENT = 0x360;
	static final int SUBMITTED = 0x361;
	private final VipBookActivity activity;

	VipBookUpdateListener(VipBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateData(Message msg) {
		if (msg.what != CODE_SENT && msg.what != SUBMITTED) {
			return;
		}
		Cn_Cheshangxin_MessageReturn result = (Cn_Cheshangxin_MessageReturn) msg.obj;
		if (msg.what == CODE_SENT) {
			// codeSent records whether the last code request succeeded, whichever way it went.
			activity.codeSent = result.getStatus();
			if (result.getStatus()) {
				activity.showToastShort("验证码已发送至手机！");
			} else {
				// The code button is only enabled here on failure; on success its state is left as
				// it was.
				activity.getCodeButton.setEnabled(true);
				activity.showToastShort(result.getMsg() + result.getException());
			}
		} else if (result.getStatus()) {
			activity.showToastShort("预约成功，请耐心等待经销商联系！");
			// On success only the text changes and the submit button's clickable state is left as
			// it was; a refusal makes it clickable again below.
			activity.submitButton.setText("请勿重复提交");
		} else {
			activity.submitButton.setClickable(true);
			activity.showToastShort(result.getMsg() + result.getException());
		}
	}
}
