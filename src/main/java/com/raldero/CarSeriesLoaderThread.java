/*
 * A Thread subclass. It fetches the series the activity's dealer offers and posts the result under
 * LOADED. CarSeriesUpdateListener treats a null result as a network failure.
 */
package com.raldero;

import android.os.Message;

/**
 * Loads the series the dealer offers off the main thread.
 */
class CarSeriesLoaderThread extends Thread {
	static final int LOADED = 0x350;
	private final CarSeriesListActivity activity;

	CarSeriesLoaderThread(CarSeriesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(LOADED);
		msg.obj = HttpHelper.getInstance(activity).getSeriesOfDealer(activity.dealer.getDealerId());
		activity.sendMessage(msg);
	}
}
