/*
 * Handles LOADED messages on the main thread. It hides the progress bar, toasts on a null result,
 * and otherwise appends the series. An empty result toasts "暂无数据", and the adapter is rebuilt
 * either way.
 */
package com.raldero;

import android.os.Message;
import android.view.View;

import com.raldero.bean.GetSeriesByDealersIDHandlerItem;

import java.util.List;

import lc.smart.android.app.base.BaseActivity;

/**
 * Shows the loaded series of the dealer.
 */
class CarSeriesUpdateListener implements BaseActivity.IUpdateData {
	private final CarSeriesListActivity activity;

	CarSeriesUpdateListener(CarSeriesListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		if (msg.what != CarSeriesLoaderThread.LOADED) {
			return;
		}
		activity.progressBar.setVisibility(View.GONE);
		if (msg.obj == null) {
			activity.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		activity.series.addAll((List<GetSeriesByDealersIDHandlerItem>) msg.obj);
		if (activity.series.isEmpty()) {
			activity.showToastShort("暂无数据！");
		}
		activity.initAdapter();
	}
}
