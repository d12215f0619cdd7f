/*
 * Sets the compulsory insurance from the seat choice, stores the choice and works the fees out
 * again. Any position other than 0 counts as 6 or more seats.
 */
package com.raldero;

import android.view.View;
import android.widget.AdapterView;

/**
 * The family car's seats set the compulsory insurance: 950 below 6 seats, 1100 from 6. The
 * choice is kept and the fees are worked out again.
 */
class ShuiFeiFamilySelectListener implements AdapterView.OnItemSelectedListener {
	private final ShuiFeiInforActivity activity;

	ShuiFeiFamilySelectListener(ShuiFeiInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 gives 950; positions 1, 2 and so on all give 1100.
		activity.compulsoryInsurance = position == 0 ? 950 : 1100;
		// Storing the index lets the screen come back to the same choice next time.
		activity.getCityHelper().setFamilySeatIndex(position);
		// setShuiFei recomputes with the new insurance at once.
		activity.setShuiFei();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
