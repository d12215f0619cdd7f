/*
 * Touch listener for HVListView's header that, on each move and on release, copies the header's
 * scroll offset to the rows and refreshes the arrows, without consuming the event.
 */
package com.raldero.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the table header is dragged sideways, the rows follow its scroll position.
 */
class HVTouchListener implements View.OnTouchListener {
	private final HVListView listView;

	HVTouchListener(HVListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down and cancel events leave the rows alone; only move and up make them follow the
		// header.
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
			listView.syncScrollOffset();
			listView.updateArrowVisibility();
		}
		// The header keeps scrolling itself.
		return false;
	}
}
