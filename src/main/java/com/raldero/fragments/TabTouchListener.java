/*
 * Copies the horizontal scroll of tabScrollView onto topScrollView while a finger moves and when
 * it lifts.
 */
package com.raldero.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging the fixed displacement bar moves the other displacement row to the same place.
 */
class TabTouchListener implements View.OnTouchListener {
	private final CarOfCarSeriesInfroFragment fragment;

	TabTouchListener(CarOfCarSeriesInfroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
			fragment.topScrollView.scrollTo(fragment.tabScrollView.getScrollX(), 0);
		}
		// Returning false leaves the touch to the scroll view, so it still scrolls itself.
		return false;
	}
}
