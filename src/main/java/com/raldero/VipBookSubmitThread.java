/*
 * Runs the blocking submitVipBook call on its own thread and posts the result to the activity's
 * handler as a SUBMITTED message.
 */
package com.raldero;

import android.os.Message;

/**
 * Sends the booking (item, series, model, name, phone and code) to the dealer off the main
 * thread.
 */
class VipBookSubmitThread extends Thread {
	private final VipBookActivity activity;
	private final String phone;
	private final String name;
	private final String code;

	VipBookSubmitThread(VipBookActivity activity, String phone, String name, String code) {
		this.activity = activity;
		this.phone = phone;
		this.name = name;
		this.code = code;
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(VipBookUpdateListener.SUBMITTED);
		// The item text, selectedSeries and selectedModel are read when run starts, so they must
		// be set before start. A null series or model throws a NullPointerException here.
		msg.obj = HttpHelper.getInstance(activity).submitVipBook(name, phone, code, activity.dealerInfo.getDealerId(),
				activity.bookItemText.getText().toString(), activity.selectedSeries.getSeriesID(),
				activity.selectedModel.getModelID());
		// The result reaches VipBookUpdateListener, which enables submit again on a refusal.
		activity.sendMessage(msg);
	}
}
