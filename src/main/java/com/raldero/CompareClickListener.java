/*
 * Tapping the badge opens no screen itself: it finishes the PK screen with result 100 for the
 * screens beneath to act on.
 */
package com.raldero;

import android.view.View;

/**
 * The compare badge goes to the PK tab: result 100 is handed up the screens to the main screen.
 */
class CompareClickListener implements View.OnClickListener {
	private final PKActivity activity;

	CompareClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(100);
		activity.finish();
	}
}
