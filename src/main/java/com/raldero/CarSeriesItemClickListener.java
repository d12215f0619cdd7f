/*
 * Returns the tapped series to the calling booking or price-request screen. The item goes in an
 * extra named after its class, with result 15, and the list closes.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.bean.GetSeriesByDealersIDHandlerItem;

/**
 * A series of the dealer goes back to the booking or price request (result 15).
 */
class CarSeriesItemClickListener implements AdapterView.OnItemClickListener {
	private final CarSeriesListActivity activity;

	CarSeriesItemClickListener(CarSeriesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The adapter's item is cast directly, so the adapter must hold
		// GetSeriesByDealersIDHandlerItem objects.
		intent.putExtra("GetSeriesByDealersIDHandlerItem", (GetSeriesByDealersIDHandlerItem) parent.getAdapter().getItem(position));
		activity.setResult(15, intent);
		activity.finish();
	}
}
