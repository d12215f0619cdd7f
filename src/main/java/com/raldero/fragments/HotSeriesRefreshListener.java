/*
 * Maps the pull gestures of the hot-series list to its page counter, where page 0 means the last
 * page has arrived.
 */
package com.raldero.fragments;

import com.raldero.widget.PullRefreshListener;

/**
 * Pulling the list reloads its first page; reaching its end loads the next page while there is
 * one.
 */
class HotSeriesRefreshListener implements PullRefreshListener {
	private final HomeFragment_HotCarSeries fragment;

	HotSeriesRefreshListener(HomeFragment_HotCarSeries fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.page = 1;
		// Load-more is switched back on here because the refresh starts the paging over.
		fragment.refreshView.enableLoadMore();
		fragment.loadHotCarSeries();
	}

	@Override
	public void onLoadMore() {
		// Page 0 is set by HotSeriesUpdateListener after a short page, so load-more does nothing
		// until a refresh sets page back to 1.
		if (fragment.page != 0) {
			fragment.page++;
			fragment.loadHotCarSeries();
		}
	}
}
