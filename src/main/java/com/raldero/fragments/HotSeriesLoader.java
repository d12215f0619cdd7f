/*
 * Supplies SeriesPageLoader with the hot-series fragment's current page and the request that
 * fetches it.
 */
package com.raldero.fragments;

import com.raldero.HttpHelper;
import com.raldero.bean.CarSerie;

import java.util.List;

/**
 * Loads page page of the hot series in the chosen city off the main thread; the page (or null) is the
 * message's obj.
 */
class HotSeriesLoader extends SeriesPageLoader {
	private final HomeFragment_HotCarSeries fragment;

	HotSeriesLoader(HomeFragment_HotCarSeries fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	int page() {
		return fragment.page;
	}

	@Override
	List<CarSerie> load(HttpHelper httpHelper, String cityName) {
		// Passes level 0 and the fixed argument "1". The page and pageSize are read when the load
		// runs, so the fragment must set them before starting it.
		return httpHelper.getCarSeries(0, "1", cityName, fragment.page, fragment.pageSize);
	}
}
