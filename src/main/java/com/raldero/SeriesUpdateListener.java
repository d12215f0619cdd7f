/*
 * Handles only CarSeriesLoadThread.SERIES and ignores every other what. It hides the spinner,
 * shows a network toast when the load failed, and otherwise stores the series list and builds the
 * adapter from it.
 */
package com.raldero;

import android.os.Message;
import android.view.View;

import com.raldero.bean.CarSerie;

import java.util.List;

import lc.smart.android.app.base.BaseActivity;

/**
 * Shows the loaded series the user may also like.
 */
class SeriesUpdateListener implements BaseActivity.IUpdateData {
	private final MaybeYouLikeActivity activity;

	SeriesUpdateListener(MaybeYouLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		if (msg.what != CarSeriesLoadThread.SERIES) {
			return;
		}
		// The spinner is hidden before the null check, so it also stops after a failure.
		activity.progressBar.setVisibility(View.GONE);
		if (msg.obj == null) {
			activity.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		// On failure carSeries keeps its old value; only a loaded list replaces it.
		activity.carSeries = (List<CarSerie>) msg.obj;
		activity.setAdapter();
	}
}
