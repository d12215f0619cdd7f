/*
 * Handles AFFORD messages from CarAffordDataLoader on the main thread. It hides the loading
 * footer, appends the page to carAffordList and rebuilds the adapter. CarAffordScrollListener then
 * reads counter to decide whether to request more.
 */
package com.raldero;

import android.os.Message;
import android.view.View;

import com.raldero.bean.BuyCarAfford;

import java.util.List;

import lc.smart.android.app.base.BaseActivity;

/**
 * Adds a loaded page of models priced near the model to the list; counter holds how many
 * pages are left to ask for (0 after a short page).
 */
class BuyCarComputerUpdateData implements BaseActivity.IUpdateData {
	private final BuyCarComputerActivity activity;

	BuyCarComputerUpdateData(BuyCarComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		if (msg.what != CarAffordDataLoader.AFFORD) {
			return;
		}
		// The footer is hidden on success and on failure alike, since its visibility also blocks
		// new requests in the scroll listener.
		activity.footerView.setVisibility(View.GONE);
		List<BuyCarAfford> page = (List<BuyCarAfford>) msg.obj;
		if (page == null) {
			// A failed page rolls pageIndex back, so the next scroll asks for the same page again.
			// Page 1 never drops below 1.
			if (activity.pageIndex > 1) {
				activity.pageIndex--;
			}
			activity.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		activity.carAffordList.addAll(page);
		// Example with pageSize 10: a page of 10 sets counter to 1, so another page may be asked
		// for; a page of 7 sets it to 0 and paging stops. A last page that is exactly full leads
		// to one more request.
		activity.counter = page.size() < activity.pageSize ? 0 : 1;
		activity.setAdapter();
	}
}
