/*
 * Reuses SeriesItemClickListener as it is, for the hot-series fragment type.
 */
package com.raldero.fragments;

/**
 * A series of the list (the row's tag) opens its detail (request 8, so the PK tab can be reached
 * from it).
 */
class HotSeriesItemClickListener extends SeriesItemClickListener {

	HotSeriesItemClickListener(HomeFragment_HotCarSeries fragment) {
		super(fragment);
	}
}
