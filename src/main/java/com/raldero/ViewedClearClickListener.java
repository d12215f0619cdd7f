/*
 * Empties the viewed list in three steps: the stored rows typed "0", the activity's in-memory
 * list, and then the adapter's redraw.
 */
package com.raldero;

import android.view.View;

/**
 * Clears the viewed models.
 */
class ViewedClearClickListener implements View.OnClickListener {
	private final CarModelViewedActivity activity;

	ViewedClearClickListener(CarModelViewedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewedCarDao.deleteCarModels("0");
		activity.viewedCars.clear();
		activity.adapter.notifyDataSetChanged();
	}
}
