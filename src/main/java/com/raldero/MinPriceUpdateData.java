/*
 * Turns the three kinds of background result into changes on the lower-price screen, switching on
 * Message.what. A dealer page is a List of DealerInfor with the page number in arg1, and the two
 * other results are Cn_Cheshangxin_MessageReturn answers. On failure each branch gives back the
 * control that was used, so the user can try again.
 */
package com.raldero;

import android.os.Message;

import com.raldero.bean.DealerInfor;

import java.util.List;

import lc.smart.android.app.base.BaseActivity;

/**
 * What the lower-price request's threads bring: a page of dealers (page 1 replaces the list),
 * the answer to the code request, and the answer to the request itself.
 */
class MinPriceUpdateData implements BaseActivity.IUpdateData {
	/**
	 * The three what codes share the 0x330 range, apart from IUiHandler's 0x200 codes and the
	 * other screens' ranges.
	 */
	static final int DEALERS = 0x330;
	static final int CODE_SENT = 0x331;
	static final int SUBMITTED = 0x332;
	private final BuyCarRequestMinPriceActivity activity;

	MinPriceUpdateData(BuyCarRequestMinPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		switch (msg.what) {
		case DEALERS:
			// Cleared before the null check, so the flag is false after a failed page as well as
			// after a good one.
			activity.loading = false;
			if (msg.obj == null) {
				activity.showToastShort("网络连接失败，请稍后重试！");
				return;
			}
			// Page 1 replaces the list and also drops the ticked dealers, so nothing stays ticked
			// that is no longer listed; later pages only append.
			if (msg.arg1 == 1) {
				activity.dealerList.clear();
				activity.selectedDealers.clear();
			}
			activity.dealerList.addAll((List<DealerInfor>) msg.obj);
			activity.setupAdapter();
			break;
		case CODE_SENT:
			Cn_Cheshangxin_MessageReturn sent = (Cn_Cheshangxin_MessageReturn) msg.obj;
			// Success only confirms by toast; the button stays as it is.
			if (sent.getStatus()) {
				activity.showToastShort("验证码已发送至手机！");
			} else {
				// On failure the code button is enabled again and the toast joins the answer's
				// message and exception text.
				activity.getCodeButton.setEnabled(true);
				activity.showToastShort(sent.getMsg() + sent.getException());
			}
			break;
		case SUBMITTED:
			Cn_Cheshangxin_MessageReturn result = (Cn_Cheshangxin_MessageReturn) msg.obj;
			// A null result arrives only when no dealer was ticked, so that case reuses the
			// "choose a dealer" toast.
			if (result != null && result.getStatus()) {
				activity.showToastShort("您的信息已成功提交，请耐心等待！！");
				// On success the button text asks the user not to submit again, and the button is
				// not made clickable again.
				activity.submitButton.setText("请勿重复提交");
			} else {
				// On failure the button becomes clickable again so the request can be resent.
				activity.submitButton.setClickable(true);
				activity.showToastShort(result == null ? "请选择经销商！" : result.getMsg() + result.getException());
			}
			break;
		}
	}
}
