/*
 * Stores the chosen seat class through the city helper and does nothing when the selection is
 * cleared. Unlike the family-car spinner, it does not recompute the fees here.
 */
package com.raldero;

import android.view.View;
import android.widget.AdapterView;

/**
 * The seat class of the car (0 below 9 seats, 1 from 9) is kept for the insurance estimate.
 */
class ShuiFeiSeatSelectListener implements AdapterView.OnItemSelectedListener {
	private final ShuiFeiInforActivity activity;

	ShuiFeiSeatSelectListener(ShuiFeiInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position itself is stored: 0 for below 9 seats, 1 for 9 or more.
		activity.getCityHelper().setVehicleType(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
