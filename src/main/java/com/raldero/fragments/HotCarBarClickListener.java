/*
 * Forwards taps on the hot-series level bar to the fragment.
 */
package com.raldero.fragments;

import android.view.View;

/**
 * A level of the hot-series bar shows that level's series (the bar item's id is its index).
 */
class HotCarBarClickListener implements View.OnClickListener {
	private final HotCarSeriesFragment fragment;

	HotCarBarClickListener(HotCarSeriesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The view id is taken as the level index, so each bar item's id must match its position.
		fragment.changeCarBar(v.getId());
	}
}
