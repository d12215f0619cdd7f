/*
 * Keeps the header above the brand's series list in step with scrolling. The header shows the
 * company name of the first visible series and changes only when that row changes.
 */
package com.raldero;

import android.widget.AbsListView;

import com.raldero.bean.CarSerie;

/**
 * The header above the list names the maker of the first series shown.
 */
class BrandScrollListener implements AbsListView.OnScrollListener {
	private final CarSeriesOfBrandActivity activity;

	BrandScrollListener(CarSeriesOfBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Returns early in three cases: no adapter exists yet, the first visible row is unchanged
		// since the last update, or the index lies past the adapter's items. This keeps getItem in
		// range and avoids repeated setText calls.
		if (activity.adapter == null || firstVisibleItem == activity.lastFirstVisible
				|| firstVisibleItem >= activity.adapter.getCount()) {
			return;
		}
		// Remembered so that later onScroll calls with the same first row return early.
		activity.lastFirstVisible = firstVisibleItem;
		activity.companyNameTextView.setText(((CarSerie) activity.adapter.getItem(firstVisibleItem)).getCompanyName());
	}
}
