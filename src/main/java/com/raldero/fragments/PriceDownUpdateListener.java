/*
 * Applies the result of a PriceDataLoader on the main thread. It uses arg1, the page that was
 * asked for, to replace or append, and it rolls pageIndex back on failure.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.Constants;
import com.raldero.bean.BuyCarCutPriceItem;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Shows a loaded page of price drops: the first page replaces the list, later pages add to it; a
 * page shorter than pageSize ends the paging.
 */
class PriceDownUpdateListener implements BaseFragment.IUpdateData {
	private final PriceDownItemFragment fragment;

	PriceDownUpdateListener(PriceDownItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		DebugHelper.v(PriceDownItemFragment.priceDownTag, "updateData called! what:" + msg.what);
		if (fragment.getActivity() == null || fragment.listView == null) {
			return;
		}
		// The spinner, the dialog and both pull states are ended before the outcome branches, so
		// they stop on failure as well.
		fragment.progressBar.setVisibility(View.GONE);
		fragment.closedProgressDialog();
		fragment.listView.onRefreshComplete();
		fragment.listView.onLoadMoreComplete();
		if (msg.what == Constants.BUSINESS_FAIL) {
			// The failed page is asked for again on the next load.
			if (fragment.pageIndex > 1) {
				fragment.pageIndex--;
			}
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		List<BuyCarCutPriceItem> page = (List<BuyCarCutPriceItem>) msg.obj;
		if (msg.arg1 == 1) {
			fragment.items.clear();
			// Load more is turned back on for a first page, since an earlier short page may have
			// turned it off.
			fragment.listView.enableLoadMore();
		}
		fragment.items.addAll(page);
		fragment.setAdapter();
		// With pageSize 10, a page of 4 rows ends paging. The notice shows only when that short
		// page is not page 1.
		if (page.size() < fragment.pageSize) {
			fragment.listView.disableLoadMore();
			if (msg.arg1 > 1) {
				fragment.showToastShort("没有更多降价信息了！");
			}
		}
	}
}
