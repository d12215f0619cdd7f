/*
 * Click handler for the home page's level bar tabs, bound to one HomeFragment.
 */
package com.raldero.fragments;

import android.view.View;

/**
 * A tab of the level bar shows its page (the tab's id is its index).
 */
class CarBarClickListener implements View.OnClickListener {
	private final HomeFragment fragment;

	CarBarClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Requires the tab ids to be 0..n-1 in page order. When the page changes, ViewPager calls
		// HomePageChangeListener, which moves the bar to match.
		fragment.viewPager.setCurrentItem(v.getId());
	}
}
