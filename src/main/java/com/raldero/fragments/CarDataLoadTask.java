/*
 * Fetches a series' model list for the chosen city over HTTP and hands it to the fragment as a
 * CAR_DATA message, which CarUpdateDataCallback handles. The displacement string decides what kind
 * of answer the message carries: an empty string asks for the whole series, any other value for
 * one displacement.
 */
package com.raldero.fragments;

import android.os.Message;

import com.raldero.HttpHelper;
import com.raldero.common.helper.AdCacheManager;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads the models of the series (of one displacement, or all for "") off the main thread.
 */
class CarDataLoadTask implements Runnable {
	private final CarOfCarSeriesInfroFragment fragment;
	private final String displacement;

	CarDataLoadTask(CarOfCarSeriesInfroFragment fragment, String displacement) {
		this.fragment = fragment;
		this.displacement = displacement;
	}

	@Override
	public void run() {
		DebugHelper.v(fragment.logTag, "CarDataLoadTask run called! " + displacement);
		Message msg = new Message();
		msg.what = CarUpdateDataCallback.CAR_DATA;
		// Blocking network call, which is why this runs off the main thread. A null result reaches
		// CarUpdateDataCallback as a failure.
		msg.obj = HttpHelper.getInstance(fragment.activity).getDataBuyCarModelListBySeriesId(fragment.carSerie.getId(),
				displacement, AdCacheManager.getInstance(fragment.activity).getCityName());
		// arg1 1: the models of one displacement, shown under the existing bars.
		msg.arg1 = "".equals(displacement) ? 0 : 1;
		// The views are updated through the fragment's message path, not here, because this code
		// does not run on the main thread.
		fragment.sendMessage(msg);
	}
}
