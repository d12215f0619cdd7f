package com.raldero;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key closes the compare screen's popup instead of the screen.
 */
class ParamPopupKeyListener implements View.OnKeyListener {
	private final PKActivity activity;

	ParamPopupKeyListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			activity.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
