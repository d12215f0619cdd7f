/*
 * A Runnable for a worker thread. It fetches the series of activity.hotBrand for the city name
 * from the activity's CityHelper, then posts the result, which may be null, to the activity's
 * handler.
 */
package com.raldero;

import android.os.Message;

/**
 * Loads the series of the hot brand, grouped by maker, off the main thread.
 */
class BrandDataLoaderThread implements Runnable {
	/**
	 * BrandUpdateListener checks this message code and ignores all others.
	 */
	static final int BRAND_DATA = 0x340;
	private final CarSeriesOfBrandActivity activity;

	BrandDataLoaderThread(CarSeriesOfBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(BRAND_DATA);
		msg.obj = HttpHelper.getInstance(activity).getCarSeriesOfBrand(activity.hotBrand.getBrandId(),
				activity.getCityHelper().getCityName());
		activity.sendMessage(msg);
	}
}
