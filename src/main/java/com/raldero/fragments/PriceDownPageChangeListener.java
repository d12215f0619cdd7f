/*
 * Calls changeCarBar with the new page index whenever the pager selects a page, whether by swipe
 * or by setCurrentItem.
 */
package com.raldero.fragments;

import android.support.v4.view.ViewPager;

/**
 * Keeps the level bar on the page the pager shows.
 */
class PriceDownPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final PriceDownFragment fragment;

	PriceDownPageChangeListener(PriceDownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.changeCarBar(position);
	}
}
