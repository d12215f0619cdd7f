/*
 * Pull-to-refresh listener for the dealers tab. It moves fragment.currentPage and then starts
 * loadDealers.
 */
package com.raldero.fragments;

import com.raldero.widget.PullRefreshListener;

/**
 * Pulling the dealer list reloads its first page; reaching its end loads the next page.
 */
class DealerRefreshCallback implements PullRefreshListener {
	private final DealerOfCarSeriesInfoFragment fragment;

	DealerRefreshCallback(DealerOfCarSeriesInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.currentPage = 1;
		fragment.loadDealers();
	}

	@Override
	public void onLoadMore() {
		// Advances without a check. DealerUpdateDataCallback stops load-more after a short page
		// and steps back after a failure; for example, a failed page 2 returns currentPage to 1.
		fragment.currentPage++;
		fragment.loadDealers();
	}
}
