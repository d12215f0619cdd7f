/*
 * Keeps the price field equal to the guide price plus the discount as the user types in the
 * discount field.
 */
package com.raldero;

import android.text.Editable;

/**
 * A changed discount (in 万, e.g. "-0.50") sets the car price to the guide price plus it.
 */
class DiscountTextWatcher extends AfterTextWatcher {
	private final BuyCarComputerActivity activity;

	DiscountTextWatcher(BuyCarComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Example: guide "15.80" and discount "-0.50" give 15.3; empty text also throws and is
			// skipped.
			float price = Float.valueOf(activity.carModel.getGuidePrice()) + Float.valueOf(s.toString().trim());
			activity.priceEdit.setText(lc.smart.android.util.NumberUtile.number2Point(price));
		} catch (NumberFormatException e) {
			// An unfinished entry such as "-" leaves the price as it is.
		}
	}
}
