/*
 * Reacts only to FILT_COUNT messages: it swaps the spinner for the status text, then stores the
 * count and updates each filter group's buttons.
 */
package com.raldero;

import android.os.Message;
import android.view.View;

import com.raldero.bean.Conditions;
import com.raldero.bean.DataFiltCount;

import lc.smart.android.app.base.BaseActivity;

/**
 * Shows the loaded counts of the filter: how many series match, and which buttons of each group
 * can still be chosen.
 */
class FiltUpdateListener implements BaseActivity.IUpdateData {
	private final FiltActivity activity;

	FiltUpdateListener(FiltActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateData(Message msg) {
		// Other message codes reach this listener too and are ignored here.
		if (msg.what != CarSeriesLoader.FILT_COUNT) {
			return;
		}
		activity.progressBar.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.VISIBLE);
		DataFiltCount filtCount = (DataFiltCount) msg.obj;
		// A failed request keeps the previous filtCount, so the confirm button still goes by the
		// last good count.
		if (filtCount == null) {
			activity.loadingText.setText("网络连接失败，请稍后重试！");
			return;
		}
		activity.filtCount = filtCount;
		activity.loadingText.setText("共有" + filtCount.getCount() + "个车系符合条件");
		// Only the first Conditions entry counts; a missing or empty list leaves every group as it
		// was.
		if (filtCount.getConditions() != null && filtCount.getConditions().size() > 0) {
			Conditions conditions = filtCount.getConditions().get(0);
			activity.setLevelState(conditions.getLevel());
			activity.setPriceState(conditions.getPrice());
			activity.setDisplacementState(conditions.getDisplacement());
			activity.setSpeedBoxState(conditions.getSpeedBox());
			activity.setCompanyTypeState(conditions.getCompanyType());
		}
	}
}
