/*
 * Reads the viewed series from the local database on a worker thread. It then posts SERIES_LOADED
 * so PKFragmentUpdateData refreshes the PK tab's views on the main thread.
 */
package com.raldero.fragments;

import android.os.Message;

import lc.smart.android.helper.DebugHelper;

/**
 * Reads the viewed series for the PK tab off the main thread, then has the tab refresh its
 * counts and list.
 */
class LoadPKCarSeriesTask implements Runnable {
	private final PKFragment fragment;

	LoadPKCarSeriesTask(PKFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DebugHelper.v(PKFragment.TAG6, "LoadPKCarSeriesTask run called!");
		// The list is stored on the fragment before the message is sent, so the handler always
		// runs after the query has finished.
		fragment.carSeries = fragment.carSerieDatabase.queryAll();
		Message msg = new Message();
		msg.what = PKFragmentUpdateData.SERIES_LOADED;
		fragment.sendMessage(msg);
	}
}
