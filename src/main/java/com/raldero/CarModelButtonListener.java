/*
 * Starts BuyCarRequestMinPriceActivity with the activity's carModel under "CarModel", without
 * waiting for a result.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

/**
 * The lowest-price button asks the dealers of the city for a lower price on the model.
 */
class CarModelButtonListener implements View.OnClickListener {
	private final CarModelActivity activity;

	CarModelButtonListener(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BuyCarRequestMinPriceActivity.class);
		intent.putExtra("CarModel", activity.carModel);
		activity.startActivity(intent);
	}
}
