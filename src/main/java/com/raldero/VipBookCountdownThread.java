package com.raldero;

import android.os.SystemClock;

/**
 * The 60-second wait before another booking code may be asked for: the code button counts down
 * each second and is enabled again at the end.
 */
class VipBookCountdownThread extends Thread {
	private final VipBookActivity activity;

	VipBookCountdownThread(VipBookActivity activity) {
		this.activity = activity;
		setDaemon(true);
	}

	@Override
	public void run() {
		for (int i = CodeTimerThread.SECONDS; i > 0; i--) {
			final int left = i;
			activity.getmHandler().post(new Runnable() {
				@Override
				public void run() {
					activity.getCodeButton.setText(left + "秒后重新获取");
				}
			});
			SystemClock.sleep(1000);
		}
		activity.getmHandler().post(new Runnable() {
			@Override
			public void run() {
				activity.getCodeButton.setText("获取验证码");
				activity.getCodeButton.setEnabled(true);
			}
		});
	}
}
