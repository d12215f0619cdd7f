/*
 * Drives paging by changing the item fragment's shared pageIndex before each load.
 */
package com.raldero.fragments;

import com.raldero.widget.PullRefreshListener;

/**
 * Pulling the price-drop list reloads its first page; reaching its end loads the next page.
 */
class PriceDownRefreshListener implements PullRefreshListener {
	private final PriceDownItemFragment fragment;

	PriceDownRefreshListener(PriceDownItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.loadPriceData();
	}

	@Override
	public void onLoadMore() {
		// The index moves up before the load, and PriceDownUpdateListener moves it back down when
		// the load fails.
		fragment.pageIndex++;
		fragment.loadPriceData();
	}
}
