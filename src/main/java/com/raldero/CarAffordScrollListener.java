/*
 * Triggers loading of the next page when scrolling stops at the end of the list. The visible
 * footer serves as the in-flight flag.
 */
package com.raldero;

import android.view.View;
import android.widget.AbsListView;

/**
 * When the list stops at its end and more pages remain, the next page of models loads.
 */
class CarAffordScrollListener implements AbsListView.OnScrollListener {
	private final BuyCarComputerActivity activity;

	CarAffordScrollListener(BuyCarComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// All four must hold: scrolling has stopped, counter says more pages may exist, the last
		// visible position is at or past carAffordList.size(), and no load is running. For
		// example, with 20 rows the footer sits at position 20, and reaching it loads the next
		// page.
		if (scrollState == SCROLL_STATE_IDLE && activity.counter > 0
				&& view.getLastVisiblePosition() >= activity.carAffordList.size()
				&& activity.footerView.getVisibility() != View.VISIBLE) {
			// Shown before the request so a second stop cannot start another one;
			// BuyCarComputerUpdateData hides it again.
			activity.footerView.setVisibility(View.VISIBLE);
			// Incremented before getCarModelData, so the loader reads the new page number.
			activity.pageIndex++;
			activity.getCarModelData();
		}
	}
}
