package com.raldero.fragments;

import android.content.Intent;
import android.view.View;

import com.raldero.CarSeriesInforActivity;
import com.raldero.bean.CarSerie;

/**
 * A series of the list (the row's tag) opens its detail (request 8, so the PK tab can be reached
 * from it).
 */
class HotSeriesItemClickListener implements View.OnClickListener {
	private final HomeFragment_HotCarSeries fragment;

	HotSeriesItemClickListener(HomeFragment_HotCarSeries fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), CarSeriesInforActivity.class);
		intent.putExtra("CarSeries", (CarSerie) v.getTag());
		fragment.getActivity().startActivityForResult(intent, 8);
	}
}
