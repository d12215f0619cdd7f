package com.raldero.widget;

/**
 * Told by ListViewHeaderPullRefresh when the header is pulled and released (refresh) and when the
 * last row is reached or the footer tapped (load the next page).
 */
public interface PullRefreshListener {
	void onRefresh();

	void onLoadMore();
}
