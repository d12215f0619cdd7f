/*
 * Starts the series detail for the CarSerie kept as the clicked view's tag.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.raldero.CarSeriesInforActivity;
import com.raldero.bean.CarSerie;

/**
 * A series of a list (the row's tag) opens its detail (request 8, so the PK tab can be reached
 * from it); the shared part of the series tabs' item clicks.
 */
class SeriesItemClickListener implements View.OnClickListener {
	private final Fragment fragment;

	SeriesItemClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), CarSeriesInforActivity.class);
		// The tag must be a CarSerie, or the cast throws.
		intent.putExtra("CarSeries", (CarSerie) v.getTag());
		// The detail is started from the activity, so the result reaches the activity's
		// onActivityResult, not the fragment's.
		fragment.getActivity().startActivityForResult(intent, 8);
	}
}
