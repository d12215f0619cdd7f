/*
 * Restarts the price-drop paging of the page the ViewPager currently shows.
 */
package com.raldero.fragments;

import lc.smart.android.helper.DebugHelper;

/**
 * Reloads the first page of price drops of the level now shown.
 */
class LoadPriceTask implements Runnable {
	private final PriceDownFragment fragment;

	LoadPriceTask(PriceDownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DebugHelper.v(PriceDownFragment.TAG7, "LoadPriceTask run called!");
		// Before the levels arrive there are no pages, so nothing is reloaded.
		if (fragment.fragments.size() == 0) {
			return;
		}
		PriceDownItemFragment page = (PriceDownItemFragment) fragment.fragments.get(fragment.viewPager.getCurrentItem());
		page.pageIndex = 1;
		// The loader runs directly on this task's thread instead of being handed to another one.
		new PriceDataLoader(page).run();
	}
}
