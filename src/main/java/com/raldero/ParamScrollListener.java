/*
 * Only onScroll acts: on each vertical scroll it asks the table to line up its rows with the
 * current sideways offset. The scroll-state callback is deliberately empty.
 */
package com.raldero;

import android.widget.AbsListView;

/**
 * Rows that scroll into the table take the columns' current sideways position.
 */
class ParamScrollListener implements AbsListView.OnScrollListener {
	private final PKActivity activity;

	ParamScrollListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Until the table has a horizontal scroll view there is nothing to line up, so the sync is
		// skipped.
		if (activity.carListView.getHorizontalScrollView() != null) {
			activity.carListView.syncScrollOffset();
		}
	}
}
