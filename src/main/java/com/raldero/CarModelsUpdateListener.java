/*
 * Handles LOADED messages on the main thread. It hides the progress bar, toasts on a null result,
 * and otherwise appends the models and rebuilds the adapter.
 */
package com.raldero;

import android.os.Message;
import android.view.View;

import com.raldero.bean.GetModelByDealersIDAndSeriesIDHandlerItem;

import java.util.List;

import lc.smart.android.app.base.BaseActivity;

/**
 * Shows the loaded models of the dealer.
 */
class CarModelsUpdateListener implements BaseActivity.IUpdateData {
	private final CarModelsListActivity activity;

	CarModelsUpdateListener(CarModelsListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		if (msg.what != CarModelsLoaderThread.LOADED) {
			return;
		}
		activity.progressBar.setVisibility(View.GONE);
		if (msg.obj == null) {
			activity.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		// Appended to activity.models, so the adapter shows the models already there as well as
		// these.
		activity.models.addAll((List<GetModelByDealersIDAndSeriesIDHandlerItem>) msg.obj);
		// An empty result shows the "暂无数据" toast, but initAdapter still runs.
		if (activity.models.isEmpty()) {
			activity.showToastShort("暂无数据！");
		}
		activity.initAdapter();
	}
}
