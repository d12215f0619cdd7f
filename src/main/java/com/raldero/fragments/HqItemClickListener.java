/*
 * Serves as both the list-item and the plain click listener for two quote fragments, wrapping
 * either one in a holder built with no series. Both paths end in showDealers, which switches the
 * hosting series screen to its dealers tab by performing a click on that tab.
 */
package com.raldero.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.raldero.CarSeriesInforActivity;
import com.raldero.R;
import com.raldero.bean.Hq;

/**
 * A market quote is a dealer's price: tapping one (a row of the quotes tab, or of the short
 * quotes card) shows the series' dealers on the series detail.
 */
class HqItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
	private final RaldeRoFragmentHolder holder;

	HqItemClickListener(HQOfCarSeriesInfroFragment fragment) {
		this.holder = new RaldeRoFragmentHolder(fragment, null);
	}

	HqItemClickListener(HQShortFragment fragment) {
		this.holder = new RaldeRoFragmentHolder(fragment, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only rows whose adapter item is an Hq react; other rows of the adapter do nothing.
		if (parent.getAdapter().getItem(position) instanceof Hq) {
			showDealers();
		}
	}

	@Override
	public void onClick(View v) {
		showDealers();
	}

	private void showDealers() {
		// Outside CarSeriesInforActivity there is no dealers tab to click, so the tap has no
		// effect.
		if (holder.fragment.getActivity() instanceof CarSeriesInforActivity) {
			holder.fragment.getActivity().findViewById(R.id.dealer_of_car_series_tab).performClick();
		}
	}
}
