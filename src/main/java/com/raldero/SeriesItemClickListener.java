/*
 * Opens the series detail for the clicked row and waits for its result under request code 8.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.bean.CarSerie;

/**
 * A series the user may like opens its detail (request 8, so the PK tab can be reached from it).
 */
class SeriesItemClickListener implements AdapterView.OnItemClickListener {
	private final MaybeYouLikeActivity activity;

	SeriesItemClickListener(MaybeYouLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, CarSeriesInforActivity.class);
		// The row's item must be a CarSerie; it travels in the intent under the key "CarSeries".
		intent.putExtra("CarSeries", (CarSerie) parent.getAdapter().getItem(position));
		// The detail's result comes back to the activity's result handling under code 8.
		activity.startActivityForResult(intent, 8);
	}
}
