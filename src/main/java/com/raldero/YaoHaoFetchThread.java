/*
 * Captures the trimmed application number when built, then on a worker thread fetches its results
 * and posts them as a RESULTS message.
 */
package com.raldero;

import android.os.Message;

/**
 * Looks up the lottery results of the entered application number off the main thread.
 */
class YaoHaoFetchThread implements Runnable {
	static final int RESULTS = 0x310;
	private final YaoHaoSelectActivity activity;
	private final String number;

	YaoHaoFetchThread(YaoHaoSelectActivity activity) {
		this.activity = activity;
		// The number is read in the constructor, on the caller's thread, so run never touches the
		// view.
		this.number = activity.applyNumberEdit.getText().toString().trim();
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(RESULTS);
		msg.obj = HttpHelper.getInstance(activity).getYaoHao(number);
		activity.sendMessage(msg);
	}
}
