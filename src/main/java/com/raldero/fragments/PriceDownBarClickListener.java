/*
 * Ties the bar to the pager through the view id, so bar items must carry the ids 0, 1, 2 in page
 * order.
 */
package com.raldero.fragments;

import android.view.View;

/**
 * A level of the price-drop bar turns the pager to its page (the bar item's id is its index).
 */
class PriceDownBarClickListener implements View.OnClickListener {
	private final PriceDownFragment fragment;

	PriceDownBarClickListener(PriceDownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.viewPager.setCurrentItem(v.getId());
		fragment.changeCarBar(v.getId());
	}
}
