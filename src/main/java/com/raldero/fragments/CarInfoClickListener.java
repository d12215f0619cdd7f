/*
 * Click handler on the series picture that opens ShowImageActivity for the fragment's current
 * series.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;

import com.raldero.ShowImageActivity;

/**
 * The series picture opens the series' pictures.
 */
class CarInfoClickListener implements View.OnClickListener {
	private final CarOfCarSeriesInfroFragment fragment;

	CarInfoClickListener(CarOfCarSeriesInfroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, ShowImageActivity.class);
		// The whole CarSerie object travels under the key "CarSerie". CarListItemClickListener
		// uses "CarSeries" for CarModelActivity, so each key belongs to its own target screen.
		intent.putExtra("CarSerie", fragment.carSerie);
		fragment.startActivity(intent);
	}
}
