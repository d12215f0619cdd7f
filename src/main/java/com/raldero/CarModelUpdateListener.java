/*
 * Handles every message on the handler without checking a loader code. It hides both loading
 * indicators, rolls back the page on failure, and otherwise appends and rebuilds the list.
 */
package com.raldero;

import android.os.Message;
import android.view.View;

import com.raldero.bean.DealerInfor;

import java.util.List;

import lc.smart.android.app.base.BaseActivity;

/**
 * Shows a loaded page of the model's dealers under the ones already shown; a page shorter than
 * pageSize hides the footer, which ends the paging.
 */
class CarModelUpdateListener implements BaseActivity.IUpdateData {
	private final CarModelActivity activity;

	CarModelUpdateListener(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		// Both indicators are hidden on any outcome, which re-enables paging in
		// CarModelScrollListener.
		activity.progressBar.setVisibility(View.GONE);
		activity.footerView.setVisibility(View.GONE);
		if (msg.what == Constants.BUSINESS_FAIL) {
			// Rolled back so the next scroll asks for the failed page again; page 1 stays at 1.
			if (activity.currentPage > 1) {
				activity.currentPage--;
			}
			activity.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		List<DealerInfor> page = (List<DealerInfor>) msg.obj;
		// For BUSINESS_SUCCESS the page is an empty list, so nothing is added but the adapter is
		// still rebuilt.
		activity.dealers.addAll(page);
		activity.initAdapter();
		// Shown only past page 1, so a short first page gives no toast. For example, with pageSize
		// 10, page 2 returning 4 dealers shows it.
		if (page.size() < activity.pageSize && activity.currentPage > 1) {
			activity.showToastShort("没有更多经销商了！");
		}
	}
}
