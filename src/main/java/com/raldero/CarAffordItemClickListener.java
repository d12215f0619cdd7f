/*
 * Opens a fresh BuyCarComputerActivity for the tapped row's model, so the cost screen can be
 * stacked on itself. The static toCarModel converter is also used by CarAffordClickListener.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.bean.BuyCarAfford;
import com.raldero.bean.CarModel;

/**
 * A model of the list opens its own buy-car cost.
 */
class CarAffordItemClickListener implements AdapterView.OnItemClickListener {
	private final BuyCarComputerActivity activity;

	CarAffordItemClickListener(BuyCarComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// The type check means taps on adapter items that are not BuyCarAfford rows do nothing.
		if (item instanceof BuyCarAfford) {
			Intent intent = new Intent(activity, BuyCarComputerActivity.class);
			intent.putExtra("CarModel", toCarModel((BuyCarAfford) item));
			// Request code 8 lets the new screen's result come back to this one.
			activity.startActivityForResult(intent, 8);
		}
	}

	/** The model of an afford row, as the buy-car screens take it. */
	static CarModel toCarModel(BuyCarAfford afford) {
		// Only the fields the buy-car screens use are copied. The ID string goes through
		// Integer.parseInt, so it must be numeric, e.g. "1234" becomes 1234.
		CarModel carModel = new CarModel();
		carModel.setId(Integer.parseInt(afford.getId()));
		carModel.setName(afford.getName());
		// The row's price becomes the model's guide price.
		carModel.setGuidePrice(afford.getPrice());
		carModel.setMinPrice(afford.getMinPrice());
		carModel.setImagePath(afford.getImgPath());
		carModel.setSeriesName(afford.getSeriesName());
		carModel.setYearName(afford.getYearName());
		carModel.setDisplacement(afford.getDisplacement());
		return carModel;
	}
}
