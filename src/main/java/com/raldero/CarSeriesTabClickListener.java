/*
 * Switches the series-detail tabs. A click on the tab already selected returns at once. Any other
 * click resets the tabs, highlights the clicked one, records it, and loads its fragment.
 */
package com.raldero;

import android.view.View;

/**
 * The three tabs of the series detail: models, dealers and market quotes. The chosen tab is
 * highlighted and its page shown; choosing the shown tab again does nothing.
 */
class CarSeriesTabClickListener implements View.OnClickListener {
	private final CarSeriesInforActivity activity;

	CarSeriesTabClickListener(CarSeriesInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Comparing the view ID with selectedTabId avoids reloading the fragment that is already
		// shown.
		if (v.getId() == activity.selectedTabId) {
			return;
		}
		// Runs before the highlight below, so the highlight color set afterwards wins for the
		// clicked tab.
		activity.initCarSeriesTab();
		((android.widget.TextView) v).setTextColor(activity.getResources().getColor(R.color.highlight));
		activity.selectedTabId = v.getId();
		// An ID other than these three still changes the highlight and selectedTabId, but no page
		// loads.
		switch (v.getId()) {
		case R.id.car_of_car_series_tab:
			activity.loadCarFragment();
			break;
		case R.id.dealer_of_car_series_tab:
			activity.loadDealerFragment();
			break;
		case R.id.hq_of_car_series_tab:
			activity.loadHqFragment();
			break;
		}
	}
}
