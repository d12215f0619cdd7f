/*
 * One listener is shared by the brand and area popups.
 */
package com.raldero;

import android.widget.PopupWindow;

/**
 * A closed filter popup leaves both filters unmarked.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	private final Near4SShopActivity activity;

	PopupDismissListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// initBrandAndArea resets the marks of both filters on every dismissal, even after a
		// confirm.
		activity.initBrandAndArea();
	}
}
