/*
 * Arrow handler that steps the home ViewPager back one page, within bounds.
 */
package com.raldero.fragments;

import android.view.View;

/**
 * The left arrow of the level bar shows the page before.
 */
class HomeMenuClickListener implements View.OnClickListener {
	private final HomeFragment fragment;

	HomeMenuClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int page = fragment.viewPager.getCurrentItem() + (-1);
		// On the first page the target is -1 and nothing happens; without an adapter nothing
		// happens either.
		if (fragment.viewPager.getAdapter() != null && page >= 0 && page < fragment.viewPager.getAdapter().getCount()) {
			fragment.viewPager.setCurrentItem(page);
		}
	}
}
