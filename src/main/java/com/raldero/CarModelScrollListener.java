/*
 * Pages through the model's dealers. onScroll records the last visible index, and
 * onScrollStateChanged uses it once scrolling stops.
 */
package com.raldero;

import android.view.View;
import android.widget.AbsListView;

/**
 * When the list stops at its footer and the last page was full, the next page loads.
 */
class CarModelScrollListener implements AbsListView.OnScrollListener {
	private final CarModelActivity activity;

	CarModelScrollListener(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first row 5 with 6 rows visible gives index 10. The footer counts as a row.
		activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// For example, with pageSize 10 on page 2, 20 dealers means the last page was full, so
		// page 3 is asked for; 17 dealers stops paging. The footer check blocks a second request
		// while one is running.
		if (scrollState == SCROLL_STATE_IDLE && activity.lastVisibleIndex >= activity.dealers.size()
				&& activity.dealers.size() >= activity.currentPage * activity.pageSize
				&& activity.footerView.getVisibility() != View.VISIBLE) {
			activity.footerView.setVisibility(View.VISIBLE);
			// Incremented before getCompanyData so the loader reads the new page;
			// CarModelUpdateListener rolls it back on failure.
			activity.currentPage++;
			activity.getCompanyData();
		}
	}
}
