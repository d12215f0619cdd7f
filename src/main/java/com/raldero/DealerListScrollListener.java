/*
 * Copies the list's first visible row into the screen's currentIndex on every scroll, so the value
 * is always the latest top row; changes of scroll state do nothing.
 */
package com.raldero;

import android.widget.AbsListView;

/**
 * Keeps the index of the brand row at the top of the brand popup.
 */
class DealerListScrollListener implements AbsListView.OnScrollListener {
	private final Near4SShopActivity activity;

	DealerListScrollListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.currentIndex = firstVisibleItem;
	}
}
