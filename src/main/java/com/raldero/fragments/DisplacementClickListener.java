/*
 * Click handler for the displacement bars in the series model view, bound to one
 * CarOfCarSeriesInfroFragment.
 */
package com.raldero.fragments;

import android.view.View;

/**
 * A displacement bar shows that displacement's models (the bar's id is its index).
 */
class DisplacementClickListener implements View.OnClickListener {
	private final CarOfCarSeriesInfroFragment fragment;

	DisplacementClickListener(CarOfCarSeriesInfroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Requires the bar ids to be 0..n-1 in displacement order, because the id is passed on as
		// the index.
		fragment.selectDisplacement(v.getId());
	}
}
