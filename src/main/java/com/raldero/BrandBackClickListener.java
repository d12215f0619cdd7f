/*
 * Finishes CarSeriesOfBrandActivity when its back button is clicked, returning to whichever screen
 * started it.
 */
package com.raldero;

import android.view.View;

/**
 * The back button closes the brand's series.
 */
class BrandBackClickListener implements View.OnClickListener {
	private final CarSeriesOfBrandActivity activity;

	BrandBackClickListener(CarSeriesOfBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
