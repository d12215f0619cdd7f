package com.raldero;

import lc.smart.android.app.base.BaseActivity;

/**
 * The launcher's splash has ended: the first time the ad video is checked, after the ad image the
 * main screen opens. Nothing happens once the user skipped the ad.
 */
public class UpdateDataListener implements BaseActivity.IUpdateData {
	private final LauncherActivity activity;
	private boolean videoChecked = false;

	public UpdateDataListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doHandlerOtherThingsB() {
		if (activity.skipAd || activity.isFinishing()) {
			return;
		}
		if (videoChecked) {
			activity.startRaldeRoActivity();
		} else {
			videoChecked = true;
			activity.startVideoPlayer();
		}
	}
}
