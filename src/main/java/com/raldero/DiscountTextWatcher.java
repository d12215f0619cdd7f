package com.raldero;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed discount (in 万, e.g. "-0.50") sets the car price to the guide price plus it.
 */
class DiscountTextWatcher implements TextWatcher {
	private final BuyCarComputerActivity activity;

	DiscountTextWatcher(BuyCarComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			float price = Float.valueOf(activity.carModel.getGuidePrice()) + Float.valueOf(s.toString().trim());
			activity.priceEdit.setText(lc.smart.android.util.NumberUtile.number2Point(price));
		} catch (NumberFormatException e) {
			// An unfinished entry such as "-" leaves the price as it is.
		}
	}
}
