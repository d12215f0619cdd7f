/*
 * Binds the paged series loading of SeriesPageLoader to HomeFragment_CarSeries: page() and load()
 * read the fragment's level, page and pageSize.
 */
package com.raldero.fragments;

import com.raldero.HttpHelper;
import com.raldero.bean.CarSerie;

import java.util.List;

/**
 * Loads page page of the series of the page's level in the chosen city off the main thread; the page (or null) is the
 * message's obj.
 */
class CarSeriesLoader extends SeriesPageLoader {
	private final HomeFragment_CarSeries fragment;

	CarSeriesLoader(HomeFragment_CarSeries fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	int page() {
		// Read from the fragment each time, so a page changed by CarSeriesRefreshListener before
		// loadCarSeries is the one requested.
		return fragment.page;
	}

	@Override
	List<CarSerie> load(HttpHelper httpHelper, String cityName) {
		// Filters only by the level id of fragment.carType and the city; the second filter
		// argument is passed as null.
		return httpHelper.getCarSeries(fragment.carType.getLevelId(), null, cityName, fragment.page, fragment.pageSize);
	}
}
