/*
 * Loads the next shop page when the user stops scrolling at the list's end.
 */
package com.raldero;

import android.view.View;
import android.widget.AbsListView;

/**
 * When the shop list stops at its footer and more pages remain (page is not 0), the next page
 * loads.
 */
class DealerScrollListener implements AbsListView.OnScrollListener {
	private final Near4SShopActivity activity;

	DealerScrollListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 20 dealers the footer row is position 20, so it must be in view; page 0 means
		// paging is over, and a footer already shown means a load is running.
		if (scrollState == SCROLL_STATE_IDLE && activity.page != 0
				&& view.getLastVisiblePosition() >= activity.dealers.size()
				&& activity.footerView.getVisibility() != View.VISIBLE) {
			activity.footerView.setVisibility(View.VISIBLE);
			// Advanced first, since getDealerData reads page.
			activity.page++;
			activity.getDealerData();
		}
	}
}
