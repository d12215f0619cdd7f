/*
 * Counterpart of TabTouchListener: it copies topScrollView's horizontal offset to tabScrollView on
 * move and release, and keeps the vertical offset at 0.
 */
package com.raldero.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging the displacement row in the list moves the other displacement row to the same place.
 */
class TopTouchListener implements View.OnTouchListener {
	private final CarOfCarSeriesInfroFragment fragment;

	TopTouchListener(CarOfCarSeriesInfroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
			fragment.tabScrollView.scrollTo(fragment.topScrollView.getScrollX(), 0);
		}
		// Returning false lets topScrollView handle the drag itself, and this listener only
		// follows it.
		return false;
	}
}
