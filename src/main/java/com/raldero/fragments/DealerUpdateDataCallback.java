/*
 * Handler-side counterpart of DealerLoadTask for the dealers tab. It ends both pull states, and
 * then either rolls the page back on failure or merges the page into fragment.dealers, turning
 * load-more on or off.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.Constants;
import com.raldero.bean.DealerInfor;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Shows a loaded page of dealers: page 1 replaces the list, later pages add to it; a page shorter
 * than pageSize ends the paging.
 */
class DealerUpdateDataCallback implements BaseFragment.IUpdateData {
	private final DealerOfCarSeriesInfoFragment fragment;

	DealerUpdateDataCallback(DealerOfCarSeriesInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		DebugHelper.v(fragment.logTag, "updateData called! what:" + msg.what);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.progressBar.setVisibility(View.GONE);
		// Both states are ended whichever gesture started the load, because the message does not
		// say which one did.
		fragment.dealerListView.onRefreshComplete();
		fragment.dealerListView.onLoadMoreComplete();
		if (msg.what == Constants.BUSINESS_FAIL) {
			// Undoes DealerRefreshCallback's increment so the same page is asked for again, but
			// never goes below 1.
			if (fragment.currentPage > 1) {
				fragment.currentPage--;
			}
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		List<DealerInfor> page = (List<DealerInfor>) msg.obj;
		// A first page replaces the list and turns load-more back on, which a pull refresh needs
		// after an earlier short page.
		if (msg.arg1 == 1) {
			fragment.dealers.clear();
			fragment.dealerListView.enableLoadMore();
		}
		fragment.dealers.addAll(page);
		fragment.setAdapter();
		// With pageSize 10, a page of 4 (or 0) is appended and ends the paging.
		if (page.size() < fragment.pageSize) {
			fragment.dealerListView.disableLoadMore();
		}
	}
}
