/*
 * Runs on its own thread and reads the activity's selectedDealers and carModel while it sends the
 * requests. It sends one request per dealer in list order, keeps only the latest answer, and stops
 * at the first answer whose status is false. The answer is posted back as a SUBMITTED message that
 * MinPriceUpdateData turns into a toast.
 */
package com.raldero;

import android.os.Message;

import com.raldero.bean.DealerInfor;

/**
 * Sends the lower-price request for the model to every ticked dealer, with the name, phone and
 * the verification code entered; the last answer (or a failure) goes to the screen.
 */
class MinPriceSubmitThread extends Thread {
	private final BuyCarRequestMinPriceActivity activity;
	private final String name;
	private final String phone;
	private final String code;

	MinPriceSubmitThread(BuyCarRequestMinPriceActivity activity, String name, String phone, String code) {
		this.activity = activity;
		this.name = name;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		// Stays null when no dealer is ticked; MinPriceUpdateData shows a null result as the
		// "choose a dealer" toast.
		Cn_Cheshangxin_MessageReturn result = null;
		for (DealerInfor dealer : activity.selectedDealers) {
			// The model's series id must parse as an int, or parseInt throws here before any
			// message is sent.
			result = HttpHelper.getInstance(activity).submitLowerPriceRequest(name, phone, code, dealer.getId(),
					dealer.getName(), activity.carModel.getId(), Integer.parseInt(activity.carModel.getSeriesId()),
					activity.carModel.getSeriesName(), activity.carModel.getName());
			// After a failed dealer the remaining dealers are not contacted, so the message
			// carries that failure rather than a later success.
			if (!result.getStatus()) {
				break;
			}
		}
		// The message is obtained from the activity's own handler, so MinPriceUpdateData's
		// SUBMITTED branch receives it.
		Message msg = activity.getmHandler().obtainMessage(MinPriceUpdateData.SUBMITTED);
		msg.obj = result;
		activity.sendMessage(msg);
	}
}
