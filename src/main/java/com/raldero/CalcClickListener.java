/*
 * One listener serves the three rows of the buy-car calculator and picks the target screen from
 * the clicked view's ID. All three targets start under request code 9.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

/**
 * The rows of the buy-car calculator: the car opens the model picker (the chosen model comes
 * back with result 12), the price row the tax breakdown and the insurance row the itemized
 * insurance, both for the price entered.
 */
class CalcClickListener implements View.OnClickListener {
	private final OtherBuyCarActivity activity;

	CalcClickListener(OtherBuyCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// tv_car_level opens the model picker, tagged with OtherBuyCarActivity.TAG under
		// "ClassName" so the picker knows its caller.
		case R.id.tv_car_level:
			intent = new Intent(activity, PKHotAndBrandActivity.class);
			intent.putExtra("ClassName", OtherBuyCarActivity.TAG);
			break;
		case R.id.rl_car_level:
			intent = new Intent(activity, ShuiFeiInforActivity.class);
			// carPrice is turned into a string for the "LuoCarPrice" extra that the breakdown
			// screens read.
			intent.putExtra("LuoCarPrice", "" + activity.carPrice);
			break;
		// Every other view ID, the insurance row included, opens CommerialInsuranceActivity with
		// the same price extra.
		default:
			intent = new Intent(activity, CommerialInsuranceActivity.class);
			intent.putExtra("LuoCarPrice", "" + activity.carPrice);
			break;
		}
		activity.startActivityForResult(intent, 9);
	}
}
