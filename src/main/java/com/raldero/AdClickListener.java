/*
 * Ends the launcher splash early when its image is tapped: it sets the activity's skipAd flag,
 * then starts the next screen through startRaldeRoActivity.
 */
package com.raldero;

import android.view.View;

/**
 * A tap on the launcher image skips the rest of the splash.
 */
public class AdClickListener implements View.OnClickListener {
	private final LauncherActivity activity;

	public AdClickListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.skipAd = true;
		activity.startRaldeRoActivity();
	}
}
