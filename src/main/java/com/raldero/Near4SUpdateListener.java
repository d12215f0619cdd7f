/*
 * Fills the nearby-4S screen from its loaders' messages, told apart by what. A brand result is a
 * DataBrands object and a dealer result is a DataGetDealersInfo with the page number in arg1. A
 * null obj means the load failed and leaves the shown data as it was.
 */
package com.raldero;

import android.os.Message;
import android.view.View;

import com.raldero.bean.DataBrands;
import com.raldero.bean.DataGetDealersInfo;

import lc.smart.android.app.base.BaseActivity;

/**
 * Shows what the nearby-4S loaders brought: the brands in the brand popup, and a page of shops
 * (page 1 replaces the list) with the city's areas. A page shorter than pageSize is the last:
 * page becomes 0, which stops further loads.
 */
class Near4SUpdateListener implements BaseActivity.IUpdateData {
	static final int BRANDS = 0x300;
	static final int DEALERS = 0x301;
	private final Near4SShopActivity activity;

	Near4SUpdateListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateData(Message msg) {
		switch (msg.what) {
		case BRANDS:
			// With no brands, the popup's spinner gives way to its empty layout, and brands keeps
			// its earlier value.
			if (msg.obj == null) {
				activity.brandProgress.setVisibility(View.GONE);
				activity.brandEmptyLayout.setVisibility(View.VISIBLE);
				return;
			}
			activity.brands = (DataBrands) msg.obj;
			activity.loadBrandData();
			break;
		case DEALERS:
			// Both spinners are hidden before the null check, so a failed page does not leave them
			// running.
			activity.dealerProgress.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.GONE);
			if (msg.obj == null) {
				activity.showToastShort("网络连接失败，请稍后重试！");
				return;
			}
			activity.dealersInfo = (DataGetDealersInfo) msg.obj;
			// Page 1 replaces the list, while later pages append to it.
			if (msg.arg1 == 1) {
				activity.dealers.clear();
			}
			activity.dealers.addAll(activity.dealersInfo.getDealerList());
			// With pageSize 20, a page of 12 shops sets page to 0, and a page of exactly 20 leaves
			// it for one more load.
			if (activity.dealersInfo.getDealerList().size() < activity.pageSize) {
				activity.page = 0;
			}
			activity.loadDealerData();
			// Areas are reloaded with every page, as they come from the latest dealersInfo.
			activity.loadAreaData();
			break;
		}
	}
}
