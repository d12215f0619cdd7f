/*
 * Turns a tapped price-drop row into a minimal CarSerie and starts the series detail screen with
 * it.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldero.CarSeriesInforActivity;
import com.raldero.bean.BuyCarCutPriceItem;
import com.raldero.bean.CarSerie;

/**
 * A price drop opens the detail of its series.
 */
class PriceDownItemClickListener implements AdapterView.OnItemClickListener {
	private final PriceDownItemFragment fragment;

	PriceDownItemClickListener(PriceDownItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading through the list's own adapter keeps positions right when header or footer rows
		// are present. Anything that is not a price-drop item is ignored.
		Object item = parent.getAdapter().getItem(position);
		if (!(item instanceof BuyCarCutPriceItem)) {
			return;
		}
		BuyCarCutPriceItem cutPrice = (BuyCarCutPriceItem) item;
		// Only the series id and name are carried over, and the detail screen gets nothing else
		// from the row.
		CarSerie carSerie = new CarSerie();
		carSerie.setCSSeriesID(cutPrice.getSeriesId());
		carSerie.setName(cutPrice.getSeriesName());
		Intent intent = new Intent(fragment.activity, CarSeriesInforActivity.class);
		intent.putExtra("CarSeries", carSerie);
		fragment.startActivity(intent);
	}
}
