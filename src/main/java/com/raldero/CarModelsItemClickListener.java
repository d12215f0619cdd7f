/*
 * Returns the tapped model to the calling booking or price-request screen. The item goes in an
 * extra named after its class, with result 16, and the list closes.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.bean.GetModelByDealersIDAndSeriesIDHandlerItem;

/**
 * A model of the dealer goes back to the booking or price request (result 16).
 */
class CarModelsItemClickListener implements AdapterView.OnItemClickListener {
	private final CarModelsListActivity activity;

	CarModelsItemClickListener(CarModelsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The adapter's item is cast directly, so the adapter must hold
		// GetModelByDealersIDAndSeriesIDHandlerItem objects.
		intent.putExtra("GetModelByDealersIDAndSeriesIDHandlerItem", (GetModelByDealersIDAndSeriesIDHandlerItem) parent.getAdapter().getItem(position));
		activity.setResult(16, intent);
		activity.finish();
	}
}
