/*
 * Starts PKActivity with the activity's carSerie under "CarSerie" and its image path as a separate
 * "ImagePath" extra.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

/**
 * "配置单" opens the parameter table of the series' models (request 8, so the PK badge there can
 * lead back to the PK tab).
 */
class CarSeriesRightClickListener implements View.OnClickListener {
	private final CarSeriesInforActivity activity;

	CarSeriesRightClickListener(CarSeriesInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PKActivity.class);
		intent.putExtra("CarSerie", activity.carSerie);
		intent.putExtra("ImagePath", activity.carSerie.getImagePath());
		activity.startActivityForResult(intent, 8);
	}
}
