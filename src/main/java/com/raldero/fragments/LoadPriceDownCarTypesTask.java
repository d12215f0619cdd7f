/*
 * Fetches the car levels for the price-drop tab on a worker thread and posts them to the fragment
 * as PriceDownUpdateData.CAR_TYPES.
 */
package com.raldero.fragments;

import android.os.Message;

import com.raldero.HttpHelper;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads the car levels of the price-drop tab off the main thread; the tab builds one page per
 * level when they arrive.
 */
class LoadPriceDownCarTypesTask implements Runnable {
	private final PriceDownFragment fragment;

	LoadPriceDownCarTypesTask(PriceDownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DebugHelper.v(PriceDownFragment.TAG7, "LoadPriceDownCarTypesTask run called!");
		Message msg = new Message();
		msg.what = PriceDownUpdateData.CAR_TYPES;
		// A null result is posted unchanged; the handling of it is left to the update handler.
		msg.obj = HttpHelper.getInstance(fragment.activity).getCarTypes();
		fragment.sendMessage(msg);
	}
}
