/*
 * Handles a tap on a hot-series row by passing the series kept in the row's tag to the fragment's
 * openActivity.
 */
package com.raldero.fragments;

import android.view.View;

import com.raldero.bean.CarSerie;

/**
 * A hot series goes on to its models, or back to the screen choosing a series.
 */
class HotCarSeriesClickListener implements View.OnClickListener {
	private final HotCarSeriesFragment fragment;

	HotCarSeriesClickListener(HotCarSeriesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the adapter to set a CarSerie as the tag of every view wired to this
		// listener.
		fragment.openActivity((CarSerie) v.getTag());
	}
}
