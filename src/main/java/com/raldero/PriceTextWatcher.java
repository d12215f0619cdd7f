/*
 * Serves two screens, whichever one the constructor received. It parses the field as a float, and
 * an empty or unreadable field becomes -1. The other buy-car screen stores the price, floored at
 * 0, and then refreshes tax, insurance and their display. The calculator always recomputes tax and
 * insurance, and updates its totals only for a price of 0 or more.
 */
package com.raldero;

import android.text.Editable;

/**
 * A changed car price (in 万) works the taxes, insurance and total out again, on the buy-car
 * calculator or on the model's buy-car cost.
 */
class PriceTextWatcher extends AfterTextWatcher {
	/**
	 * Exactly one of the two screens is non-null, as each constructor sets one and nulls the
	 * other.
	 */
	private final OtherBuyCarActivity otherActivity;
	private final BuyCarComputerActivity computerActivity;

	PriceTextWatcher(OtherBuyCarActivity activity) {
		this.otherActivity = activity;
		this.computerActivity = null;
	}

	PriceTextWatcher(BuyCarComputerActivity activity) {
		this.otherActivity = null;
		this.computerActivity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		float price;
		try {
			price = Float.valueOf(s.toString().trim());
		} catch (NumberFormatException e) {
			// -1 marks text that is not a number, including an empty field.
			price = -1;
		}
		if (otherActivity != null) {
			// Floored at 0: "abc" or "-3" both store 0 before recalculating.
			otherActivity.carPrice = Math.max(price, 0);
			otherActivity.calculatePurchaseTax();
			otherActivity.calculateInsurance();
			otherActivity.showTaxAndInsurance();
		} else {
			computerActivity.recalculateTaxAndInsurance();
			// For "-3" or an unreadable field the totals keep their last values.
			if (price >= 0) {
				computerActivity.updateTotals();
			}
		}
	}
}
