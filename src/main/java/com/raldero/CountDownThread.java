/*
 * Waits the given seconds on its own thread, then calls the launcher back once; with second 0 or
 * below the loop is skipped and the call is immediate.
 */
package com.raldero;

import android.os.SystemClock;

import lc.smart.android.helper.DebugHelper;

/**
 * Counts the splash time down a second at a time, then hands message 0 to the launcher's
 * IUpdateData.
 */
public class CountDownThread extends Thread {
	static final String TAG = CountDownThread.class.getName();
	private final LauncherActivity activity;
	private final int second;

	public CountDownThread(LauncherActivity activity, int second) {
		this.activity = activity;
		this.second = second;
	}

	@Override
	public void run() {
		for (int i = second; i > 0; i--) {
			SystemClock.sleep(1000);
		}
		DebugHelper.v(TAG, "count down end");
		// Runs on this worker thread, so updateData must post any view work itself.
		activity.updateData(0);
	}
}
