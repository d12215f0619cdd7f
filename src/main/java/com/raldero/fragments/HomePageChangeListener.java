/*
 * Keeps the level bar in step with the ViewPager however the page changes: swipe, tab or arrow.
 */
package com.raldero.fragments;

import android.support.v4.view.ViewPager;

/**
 * Keeps the level bar on the page shown.
 */
class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final HomeFragment fragment;

	HomePageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Called when the selected page changes, including changes made through setCurrentItem.
		fragment.changeCarBar(position);
	}
}
