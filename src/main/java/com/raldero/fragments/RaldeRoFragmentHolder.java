/*
 * Pairs a fragment with a series in two final fields fixed at construction, so a loader can carry
 * both as one value.
 */
package com.raldero.fragments;

import com.raldero.bean.CarSerie;
import com.raldero.common.base.RaldeRoBaseFragment;

/**
 * The fragment a series loader works for and the series it loads, as taken when the loader is
 * made.
 */
class RaldeRoFragmentHolder {
	final RaldeRoBaseFragment fragment;
	final CarSerie carSerie;

	RaldeRoFragmentHolder(RaldeRoBaseFragment fragment, CarSerie carSerie) {
		this.fragment = fragment;
		this.carSerie = carSerie;
	}
}
