/*
 * A Thread subclass. It fetches the models for the activity's dealer ID and series ID and posts
 * the result under LOADED. CarModelsUpdateListener treats a null result as a network failure.
 */
package com.raldero;

import android.os.Message;

/**
 * Loads the dealer's models of the chosen series, with its prices, off the main thread.
 */
class CarModelsLoaderThread extends Thread {
	static final int LOADED = 0x350;
	private final CarModelsListActivity activity;

	CarModelsLoaderThread(CarModelsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(LOADED);
		msg.obj = HttpHelper.getInstance(activity).getModelsOfDealer(activity.dealer.getDealerId(), activity.series.getSeriesID());
		activity.sendMessage(msg);
	}
}
