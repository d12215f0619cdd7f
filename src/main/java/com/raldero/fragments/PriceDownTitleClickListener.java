/*
 * Starts the city list from the fragment itself, so the answer comes back to the fragment's
 * onActivityResult with the request code Globle.REQUEST_CITY.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;

import com.raldero.CitiesActivity;
import com.raldero.common.Globle;

/**
 * The city in the price-drop title opens the city list; the tab reloads when it shows again.
 */
class PriceDownTitleClickListener implements View.OnClickListener {
	private final PriceDownFragment fragment;

	PriceDownTitleClickListener(PriceDownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivityForResult(new Intent(fragment.activity, CitiesActivity.class), Globle.REQUEST_CITY);
	}
}
