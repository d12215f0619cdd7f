/*
 * Runs on a worker thread. It reads the model's ID, pageIndex and pageSize from the activity when
 * it runs, so pageIndex must already point at the wanted page. CarAffordScrollListener increments
 * it first.
 */
package com.raldero;

import android.os.Message;

/**
 * Loads page pageIndex of the models priced near the model off the main thread; the page (or
 * null) is the message's obj.
 */
class CarAffordDataLoader implements Runnable {
	/**
	 * BuyCarComputerUpdateData checks this message code and ignores all others.
	 */
	static final int AFFORD = 0x320;
	private final BuyCarComputerActivity activity;

	CarAffordDataLoader(BuyCarComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(AFFORD);
		msg.obj = HttpHelper.getInstance(activity).getAfford("" + activity.carModel.getId(), null, activity.pageIndex,
				activity.pageSize);
		activity.sendMessage(msg);
	}
}
