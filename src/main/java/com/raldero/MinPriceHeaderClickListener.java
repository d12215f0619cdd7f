/*
 * One listener serves the form's three buttons, telling them apart by identity with the activity's
 * fields and handing each to the activity. Views that match none of the three fall through without
 * effect.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

import com.raldero.common.Globle;

/**
 * The form of the lower-price request: ask for a code, change the city of the dealers, or send
 * the request; the model itself cannot be changed here.
 */
class MinPriceHeaderClickListener implements View.OnClickListener {
	private final BuyCarRequestMinPriceActivity activity;

	MinPriceHeaderClickListener(BuyCarRequestMinPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.getCodeButton) {
			activity.requestVerifyCode();
		} else if (v == activity.dealerView) {
			// The chosen city comes back to the activity's result handling under
			// Globle.REQUEST_CITY.
			activity.startActivityForResult(new Intent(activity, CitiesActivity.class), Globle.REQUEST_CITY);
		} else if (v == activity.submitButton) {
			// A request needs at least one ticked dealer; otherwise a toast asks for one and
			// submitForm is never reached.
			if (activity.selectedDealers.isEmpty()) {
				activity.showToastShort("请选择经销商！");
				return;
			}
			activity.submitForm();
		}
	}
}
