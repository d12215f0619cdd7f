/*
 * Runs on a worker thread. It builds a query string from the activity's filter fields, stores it
 * on the activity, and posts the count result under FILT_COUNT.
 */
package com.raldero;

import android.os.Message;

/**
 * Works out the filter parameters from the chosen level, price, displacement, gearbox and maker
 * type, and loads off the main thread how many series match and which choices still match.
 */
class CarSeriesLoader implements Runnable {
	static final int FILT_COUNT = 0x380;
	private final FiltActivity activity;

	CarSeriesLoader(FiltActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The values are joined without encoding. For example, level 3 with all other states 0
		// gives "level=3&price=0&displacement=0&speedBox=0&companyType=0".
		String params = "level=" + activity.level + "&price=" + activity.priceState + "&displacement="
				+ activity.displacementState + "&speedBox=" + activity.speedBoxState + "&companyType="
				+ activity.companyType;
		// Stored before the request, so the activity holds the exact string that produced the
		// count.
		activity.filterParams = params;
		Message msg = activity.getmHandler().obtainMessage(FILT_COUNT);
		msg.obj = HttpHelper.getInstance(activity).getFiltCount(params);
		activity.sendMessage(msg);
	}
}
