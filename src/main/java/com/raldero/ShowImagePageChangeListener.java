/*
 * Only page selection matters; the two scroll callbacks are empty on purpose.
 */
package com.raldero;

import android.support.v4.view.ViewPager;

/**
 * Keeps the category tabs on the page the pager shows.
 */
class ShowImagePageChangeListener implements ViewPager.OnPageChangeListener {
	private final ShowImageActivity activity;

	ShowImagePageChangeListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes and programmatic page changes both mark the matching tab.
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
