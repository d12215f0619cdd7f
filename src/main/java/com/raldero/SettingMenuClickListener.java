/*
 * Tells the settings entries apart by view id; unknown ids do nothing. The notice entry flips its
 * stored value through the city helper, and the other entries call the activity.
 */
package com.raldero;

import android.app.AlertDialog;
import android.view.View;

/**
 * The settings entries: push notices on or off, clear the picture cache, rate the app, share it,
 * open the website, and about.
 */
class SettingMenuClickListener implements View.OnClickListener {
	/** Key of the push-notice setting: "0" off, anything else on. */
	static final String KEY_NOTIFICATION = "Notification";
	private final SettingActivity activity;

	SettingMenuClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notification:
			// on is the new state: a stored "0" (off) writes "1" and reports on, and any other
			// value, or none, writes "0" and reports off.
			boolean on = "0".equals(activity.getCityHelper().getValue(KEY_NOTIFICATION));
			activity.getCityHelper().setValue(KEY_NOTIFICATION, on ? "1" : "0");
			activity.showToastShort(on ? "已开启消息通知" : "已关闭消息通知");
			break;
		case R.id.buffer:
			activity.clearBuffer();
			break;
		case R.id.estimate:
			activity.rateApp();
			break;
		case R.id.share:
			activity.shareApp();
			break;
		case R.id.website:
			activity.openWebsite();
			break;
		case R.id.about:
			// The about dialog shows the app's version name and has a single button that just
			// closes it.
			new AlertDialog.Builder(activity).setTitle("关于")
					.setMessage("版本：" + activity.getAppVersionName(activity)).setPositiveButton("确定", null).show();
			break;
		}
	}
}
