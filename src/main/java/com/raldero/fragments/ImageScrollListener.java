/*
 * Starts the next page of pictures when scrolling stops at the bottom of the grid; onScroll needs
 * no work.
 */
package com.raldero.fragments;

import android.view.View;
import android.widget.AbsListView;

/**
 * When the grid stops at its last picture and more remain, the next page loads.
 */
class ImageScrollListener implements AbsListView.OnScrollListener {
	private final ShowImageFragment fragment;

	ImageScrollListener(ShowImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// All four must hold: the scroll has stopped, no short page has set isEnd, the last
		// visible row is the last loaded picture, and no load is already running. The visible
		// footer doubles as that running flag, so repeated idle events never request the same page
		// twice.
		if (scrollState == SCROLL_STATE_IDLE && !fragment.isEnd
				&& view.getLastVisiblePosition() == fragment.imagePaths.size() - 1
				&& fragment.footerView.getVisibility() != View.VISIBLE) {
			fragment.footerView.setVisibility(View.VISIBLE);
			fragment.pageIndex++;
			fragment.loadImagesData();
		}
	}
}
