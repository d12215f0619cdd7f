/*
 * Handles the title actions of the buy-car cost screen. The share button triggers
 * shareCarModelPrice; any other view sets result 100 and finishes.
 */
package com.raldero;

import android.view.View;

/**
 * The title actions of the buy-car cost: share the cost, or go to the PK tab (result 100).
 */
class BuyCarComputerActionListener implements View.OnClickListener {
	private final BuyCarComputerActivity activity;

	BuyCarComputerActionListener(BuyCarComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Compared by reference, so every other view wired to this listener falls through to the
		// result-100 branch.
		if (v == activity.shareButton) {
			activity.shareCarModelPrice();
		} else {
			activity.setResult(100);
			activity.finish();
		}
	}
}
