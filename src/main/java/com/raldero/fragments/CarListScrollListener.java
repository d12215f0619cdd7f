/*
 * Scroll listener that switches the fixed displacement bar on and off from the list's first
 * visible row.
 */
package com.raldero.fragments;

import android.view.View;
import android.widget.AbsListView;

/**
 * Once the displacement row of the list scrolls away, the fixed displacement bar above the list
 * shows instead.
 */
class CarListScrollListener implements AbsListView.OnScrollListener {
	private final CarOfCarSeriesInfroFragment fragment;

	CarListScrollListener(CarOfCarSeriesInfroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Rows 0 and 1 are the series header and the displacement row.
		fragment.tabScrollView.setVisibility(firstVisibleItem >= 2 ? View.VISIBLE : View.GONE);
		// Runs on every scroll callback. For example, firstVisibleItem 1 hides the bar, and
		// firstVisibleItem 2 shows it and aligns it.
		if (firstVisibleItem >= 2) {
			// Copies topScrollView's horizontal offset, so the fixed bar shows the same
			// displacements at the same place as the row that scrolled away; topScrollView at x
			// 120 puts the fixed bar at x 120.
			fragment.tabScrollView.scrollTo(fragment.topScrollView.getScrollX(), 0);
		}
	}
}
