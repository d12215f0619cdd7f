/*
 * Item click handler for the series' model list. It records the clicked model as viewed through
 * CarDataManager and then opens CarModelActivity with both the model and its series.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.CarModelActivity;
import com.raldero.bean.CarModel;
import com.raldero.common.data.CarDataManager;

/**
 * A model of the series opens its detail and is kept among the viewed models.
 */
class CarListItemClickListener implements AdapterView.OnItemClickListener {
	private final CarOfCarSeriesInfroFragment fragment;

	CarListItemClickListener(CarOfCarSeriesInfroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Rows that are not models, such as the series header and the displacement row, are
		// skipped.
		if (!(item instanceof CarModel)) {
			return;
		}
		CarModel carModel = (CarModel) item;
		// The manager instance is kept on the fragment as seriesHelper before it records the
		// viewed model.
		fragment.seriesHelper = CarDataManager.getInstance(fragment.activity);
		fragment.seriesHelper.addViewedCarModel(carModel);
		Intent intent = new Intent(fragment.activity, CarModelActivity.class);
		intent.putExtra("CarModel", carModel);
		intent.putExtra("CarSeries", fragment.carSerie);
		// Started from the activity, not the fragment, so Android delivers the result to the
		// activity's onActivityResult.
		fragment.activity.startActivityForResult(intent, 8);
	}
}
