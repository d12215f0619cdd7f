/*
 * Fetches the car levels on a worker thread and posts them as CAR_TYPES. A null or empty result
 * makes HotCarSeriesUpdateData show the failure toast and stop.
 */
package com.raldero.fragments;

import android.os.Message;

import com.raldero.HttpHelper;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads the car levels of the hot-series list off the main thread.
 */
class LoadCarTypesTask implements Runnable {
	private final HotCarSeriesFragment fragment;

	LoadCarTypesTask(HotCarSeriesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DebugHelper.v(HotCarSeriesFragment.TAG, "LoadCarTypesTask run called!");
		Message msg = new Message();
		msg.what = HotCarSeriesUpdateData.CAR_TYPES;
		msg.obj = HttpHelper.getInstance(fragment.activity).getCarTypes();
		fragment.sendMessage(msg);
	}
}
