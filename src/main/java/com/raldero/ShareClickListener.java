/*
 * Any click opens the share screen for the compared models through the activity.
 */
package com.raldero;

import android.view.View;

/**
 * Shares the link of the compared models.
 */
class ShareClickListener implements View.OnClickListener {
	private final PKActivity activity;

	ShareClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openShareActivity();
	}
}
