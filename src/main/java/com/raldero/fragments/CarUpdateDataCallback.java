/*
 * Handler-side counterpart of CarDataLoadTask. It accepts only CAR_DATA messages while the
 * fragment is attached, stores the answer in seriesModelData, and then either rebuilds the whole
 * series view or only rebinds the list, as arg1 tells it.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.bean.DataBuyCarModelListBySeriesId;
import com.raldero.common.db.CarSerieDatabase;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Shows the loaded models of the series: the whole series fills the header, the displacement
 * bars and the list, and is recorded as viewed; one displacement only the list.
 */
class CarUpdateDataCallback implements BaseFragment.IUpdateData {
	/**
	 * Set as what by CarDataLoadTask; any other what reaching this callback is ignored.
	 */
	static final int CAR_DATA = 0x80;
	private final CarOfCarSeriesInfroFragment fragment;

	CarUpdateDataCallback(CarOfCarSeriesInfroFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void updateData(Message msg) {
		DebugHelper.v(fragment.logTag, "updateData called! what:" + msg.what);
		// Also drops answers that arrive after the fragment has left its activity, when its views
		// can no longer be used.
		if (msg.what != CAR_DATA || fragment.getActivity() == null) {
			return;
		}
		// Both loading indicators are cleared before the result is checked, so they go away on
		// failure too.
		fragment.closedProgressDialog();
		fragment.progressBar.setVisibility(View.GONE);
		if (msg.obj == null) {
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		fragment.seriesModelData = (DataBuyCarModelListBySeriesId) msg.obj;
		// arg1 comes from CarDataLoadTask: 0 when displacement was empty (the whole series), 1
		// otherwise.
		if (msg.arg1 == 0) {
			// The series is kept among the viewed ones, with the price and picture just loaded when
			// the caller did not pass them.
			if (fragment.carSerie.getGuidePrice() == null) {
				// Only fills gaps: a price or picture already on carSerie, for example one passed
				// in by the opening screen, is kept.
				fragment.carSerie.setGuidePrice(fragment.seriesModelData.getGuidePrice());
			}
			if (fragment.carSerie.getImagePath() == null) {
				fragment.carSerie.setImagePath(fragment.seriesModelData.getImagePath());
			}
			// Records the series after the gaps are filled, so the stored copy has the price and
			// picture whenever the answer had them.
			CarSerieDatabase.getInstance(fragment.activity).insert(fragment.carSerie);
			// Rebuilds the header, the bars and the list from the seriesModelData assigned above,
			// so it must follow that assignment.
			fragment.loadData();
		} else {
			// For one displacement the header and bars stay as they are and only the list is
			// rebound.
			fragment.setAdapter();
		}
	}
}
