/*
 * Gesture listener for an HVListView that turns a mainly sideways drag into a scroll of hsvLayout.
 * It then copies that offset to the rows and updates the arrows.
 */
package com.raldero.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A sideways drag on the list scrolls the table header, and with it every row, by the same
 * distance; an up or down drag is left to the list.
 */
class HVGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final HVListView listView;

	HVGestureListener(HVListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Ties go to the list: a drag with equal X and Y distance is not consumed. Returning false
		// also covers a list whose hsvLayout is not set yet.
		if (listView.hsvLayout == null || Math.abs(distanceX) <= Math.abs(distanceY)) {
			return false;
		}
		// distanceX is the previous finger position minus the current one, so a drag to the left
		// scrolls the content towards the right.
		listView.hsvLayout.scrollBy((int) distanceX, 0);
		listView.syncScrollOffset();
		listView.updateArrowVisibility();
		return true;
	}
}
