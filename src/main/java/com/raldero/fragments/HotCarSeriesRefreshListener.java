/*
 * Links the pull-to-refresh gestures to the fragment's paging state. Both callbacks set pageIndex
 * first, because the load that getCarSeriesData starts reads it.
 */
package com.raldero.fragments;

import com.raldero.widget.PullRefreshListener;

/**
 * Pulling the hot-series list reloads the first page of its level; reaching its end loads the
 * next page.
 */
class HotCarSeriesRefreshListener implements PullRefreshListener {
	private final HotCarSeriesFragment fragment;

	HotCarSeriesRefreshListener(HotCarSeriesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.getCarSeriesData();
	}

	@Override
	public void onLoadMore() {
		// If this page fails, the update handler steps pageIndex back, so the next gesture asks
		// for the same page again.
		fragment.pageIndex++;
		fragment.getCarSeriesData();
	}
}
