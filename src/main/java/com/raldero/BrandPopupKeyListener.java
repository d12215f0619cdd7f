/*
 * Intercepts the back key on the brand popup's view and dismisses the popup there.
 */
package com.raldero;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key closes the brand filter popup instead of the screen.
 */
class BrandPopupKeyListener implements View.OnKeyListener {
	private final Near4SShopActivity activity;

	BrandPopupKeyListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_UP is handled, so the matching down event returns false. Consuming the up
		// event keeps back from also being passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			activity.brandPopup.dismiss();
			return true;
		}
		return false;
	}
}
