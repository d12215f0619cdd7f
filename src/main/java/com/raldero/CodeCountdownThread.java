/*
 * Counts the code button down on a background thread, making every button change through the
 * activity's handler, and re-enables the button after the last second.
 */
package com.raldero;

import android.os.SystemClock;
import android.widget.Button;

import lc.smart.android.app.base.BaseActivity;

/**
 * The 60-second wait before another code may be asked for: the code button counts down each
 * second and is enabled again at the end.
 */
class CodeCountdownThread extends Thread {
	static final int SECONDS = 60;
	private final BaseActivity activity;
	private final Button codeButton;

	CodeCountdownThread(BaseActivity activity, Button codeButton) {
		this.activity = activity;
		this.codeButton = codeButton;
		// Daemon, so a countdown still running never keeps the process from exiting.
		setDaemon(true);
	}

	@Override
	public void run() {
		for (int i = SECONDS; i > 0; i--) {
			// Copied because each posted Runnable needs its own second; the labels run from 60
			// down to 1.
			final int left = i;
			activity.getmHandler().post(new Runnable() {
				@Override
				public void run() {
					codeButton.setText(left + "秒后重新获取");
				}
			});
			SystemClock.sleep(1000);
		}
		activity.getmHandler().post(new Runnable() {
			@Override
			public void run() {
				codeButton.setText("获取验证码");
				codeButton.setEnabled(true);
			}
		});
	}
}
