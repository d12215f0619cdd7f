/*
 * Reuses SendCodeTask for the minimum-price form, tagging its answer with
 * MinPriceUpdateData.CODE_SENT.
 */
package com.raldero;

/**
 * Asks for a verification code sent to the phone, off the main thread.
 */
class VerifyCodeRequest extends SendCodeTask {

	VerifyCodeRequest(BuyCarRequestMinPriceActivity activity, String phone) {
		super(activity, phone, MinPriceUpdateData.CODE_SENT);
	}
}
