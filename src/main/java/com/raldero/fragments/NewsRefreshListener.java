/*
 * Maps the pull gestures of the article list to its page counter before starting a load.
 */
package com.raldero.fragments;

import com.raldero.widget.PullRefreshListener;

/**
 * Pulling the article list reloads its first page; reaching its end loads the next page.
 */
class NewsRefreshListener implements PullRefreshListener {
	private final NewsCarGuideFragment fragment;

	NewsRefreshListener(NewsCarGuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.page = 1;
		fragment.loadNewsGuide();
	}

	@Override
	public void onLoadMore() {
		// A failed load makes NewsUpdateListener step page back, so the next gesture retries this
		// page.
		fragment.page++;
		fragment.loadNewsGuide();
	}
}
