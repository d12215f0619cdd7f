/*
 * Callback pair for refreshing and loading the next page. The defaults forward each call to an
 * alternative name, so an implementer overrides either pair, and one that overrides neither gets
 * calls that do nothing.
 */
package com.raldero.widget;

/**
 * Told by ListViewHeaderPullRefresh when the header is pulled and released (refresh) and when the
 * last row is reached or the footer tapped (load the next page). Some screens name the two
 * onPullDownRefresh and onLoadingMore; by default onRefresh and onLoadMore call those.
 */
public interface PullRefreshListener {
	default void onRefresh() {
		onPullDownRefresh();
	}

	default void onLoadMore() {
		onLoadingMore();
	}

	default void onPullDownRefresh() {
	}

	default void onLoadingMore() {
	}
}
