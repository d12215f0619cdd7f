/*
 * Every click on its view simply closes the settings screen.
 */
package com.raldero;

import android.view.View;

/**
 * The back button closes the settings.
 */
class SettingItemClickListener implements View.OnClickListener {
	private final SettingActivity activity;

	SettingItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
