/*
 * Adapts the hot-series fragment to SeriesPageUpdateListener. It exposes the fragment's spinner,
 * list view, rows and page size, and supplies how the rows are shown and how the last page is
 * marked. The base class decides when each hook is called.
 */
package com.raldero.fragments;

import android.widget.ProgressBar;

import com.raldero.bean.CarSerie;
import com.raldero.widget.ListViewHeaderPullRefresh;

import java.util.List;

/**
 * Shows a loaded page of the hot series: page 1 replaces the list, later pages add to it; a page shorter
 * than pageSize is the last (page becomes 0, which stops further loads).
 */
class HotSeriesUpdateListener extends SeriesPageUpdateListener {
	private final HomeFragment_HotCarSeries fragment;

	HotSeriesUpdateListener(HomeFragment_HotCarSeries fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	ProgressBar progressBar() {
		return fragment.progressBar;
	}

	@Override
	ListViewHeaderPullRefresh refreshView() {
		return fragment.refreshView;
	}

	@Override
	List<CarSerie> carSeries() {
		return fragment.carSeries;
	}

	@Override
	int pageSize() {
		return fragment.pageSize;
	}

	@Override
	void showSeries() {
		fragment.setHotCarSeriesAdapter();
	}

	@Override
	void lastPage() {
		// Page 0 is the marker HotSeriesRefreshListener checks to ignore load-more, and a refresh
		// sets page back to 1.
		fragment.page = 0;
	}
}
