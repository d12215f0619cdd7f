/*
 * Runs on a worker thread. It fetches the brand list from HttpHelper, passing null, and posts the
 * result to Near4SShopActivity's handler under Near4SUpdateListener.BRANDS.
 */
package com.raldero;

import android.os.Message;

/**
 * Loads all brands for the brand filter of the nearby 4S shops, off the main thread.
 */
class BrandDataThread implements Runnable {
	private final Near4SShopActivity activity;

	BrandDataThread(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(Near4SUpdateListener.BRANDS);
		msg.obj = HttpHelper.getInstance(activity).getBrands(null);
		activity.sendMessage(msg);
	}
}
