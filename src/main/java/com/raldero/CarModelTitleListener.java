/*
 * Starts PKActivity with the activity's carModel under "CarModel" and its image path as a separate
 * "ImagePath" extra.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

/**
 * "配置单" opens the parameter table of the model's series (request 8, so the PK badge there can
 * lead back to the PK tab).
 */
class CarModelTitleListener implements View.OnClickListener {
	private final CarModelActivity activity;

	CarModelTitleListener(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PKActivity.class);
		intent.putExtra("CarModel", activity.carModel);
		intent.putExtra("ImagePath", activity.carModel.getImagePath());
		activity.startActivityForResult(intent, 8);
	}
}
