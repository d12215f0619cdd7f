/*
 * Runs the home page's car-level download on the executing thread and parses it in the same place.
 */
package com.raldero.fragments;

import com.raldero.HttpHelper;

/**
 * Loads the car levels of the home page off the main thread and hands the answer to the page.
 */
class CarTypesLoader implements Runnable {
	private final HomeFragment fragment;

	CarTypesLoader(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String json = fragment.dataLoader.loadData(HttpHelper.CAR_TYPES_URL, null);
		// A null answer is dropped without a message, so the page keeps whatever it showed before.
		if (json != null) {
			fragment.analysisJsonData(json);
		}
	}
}
