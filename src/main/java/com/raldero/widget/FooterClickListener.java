/*
 * Click listener for the footer of a ListViewHeaderPullRefresh that starts loading the next page
 * through callOnLoadMore, using the footer's visibility as the loading flag.
 */
package com.raldero.widget;

import android.view.View;

import lc.smart.android.helper.DebugHelper;

/**
 * A tap on the list's footer loads the next page, unless a load is already showing.
 */
class FooterClickListener implements View.OnClickListener {
	static final String TAG = FooterClickListener.class.getName();
	private final ListViewHeaderPullRefresh listView;

	FooterClickListener(ListViewHeaderPullRefresh listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		DebugHelper.v(TAG, "onClick called!");
		// Showing the footer marks a load as running, so further taps do nothing until the footer
		// is hidden again.
		if (listView.getFooterView().getVisibility() != View.VISIBLE) {
			listView.getFooterView().setVisibility(View.VISIBLE);
			listView.callOnLoadMore();
		}
	}
}
