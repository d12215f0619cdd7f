package com.raldero.fragments;

import android.support.v4.view.ViewPager;

/**
 * Keeps the level bar on the page the pager shows.
 */
class PriceDownPageChangeListener implements ViewPager.OnPageChangeListener {
	private final PriceDownFragment fragment;

	PriceDownPageChangeListener(PriceDownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.changeCarBar(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
