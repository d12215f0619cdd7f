/*
 * All behaviour comes from SeriesItemClickListener; this subclass only binds it to the series list
 * page.
 */
package com.raldero.fragments;

/**
 * A series of the list (the row's tag) opens its detail (request 8, so the PK tab can be reached
 * from it).
 */
class CarSeriesItemClickListener extends SeriesItemClickListener {

	CarSeriesItemClickListener(HomeFragment_CarSeries fragment) {
		super(fragment);
	}
}
