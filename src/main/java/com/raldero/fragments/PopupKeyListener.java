/*
 * Makes the back key close the large-picture popup.
 */
package com.raldero.fragments;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key closes the large picture instead of the screen.
 */
class PopupKeyListener implements View.OnKeyListener {
	private final ShowImageFragment fragment;

	PopupKeyListener(ShowImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-up closes it, and returning true consumes the key so the screen stays.
		// Other keys return false and pass on.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			fragment.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
