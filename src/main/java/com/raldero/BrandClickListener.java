/*
 * Starts CitiesActivity for a result under Globle.REQUEST_CITY. The chosen city comes back through
 * the activity's result handling, not through this listener.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

import com.raldero.common.Globle;

/**
 * The city in the title opens the city list; the shops reload when a city comes back.
 */
class BrandClickListener implements View.OnClickListener {
	private final Near4SShopActivity activity;

	BrandClickListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CitiesActivity.class), Globle.REQUEST_CITY);
	}
}
