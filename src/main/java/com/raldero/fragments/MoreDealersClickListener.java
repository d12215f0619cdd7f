/*
 * Opens the full dealer list for the fragment's series.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;

import com.raldero.Watch_More_Company;

/**
 * "查看更多经销商" opens all dealers of the series.
 */
class MoreDealersClickListener implements View.OnClickListener {
	private final DealerShorFragment fragment;

	MoreDealersClickListener(DealerShorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Watch_More_Company.class);
		// Only the series id is passed, under the key "CarSerie".
		intent.putExtra("CarSerie", fragment.carSerie.getId());
		fragment.startActivity(intent);
	}
}
