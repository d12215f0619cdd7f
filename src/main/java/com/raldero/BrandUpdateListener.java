/*
 * Handles BRAND_DATA on the main thread. It hides the progress bar and toasts a network failure
 * for null. When every company has zero series it hides the header and toasts that there is no
 * data. Otherwise it stores the data and builds the adapter.
 */
package com.raldero;

import android.os.Message;
import android.view.View;

import com.raldero.bean.DataCarSeriesOfBrand;

import lc.smart.android.app.base.BaseActivity;

/**
 * Shows the loaded series of the brand, or says there are none.
 */
class BrandUpdateListener implements BaseActivity.IUpdateData {
	private final CarSeriesOfBrandActivity activity;

	BrandUpdateListener(CarSeriesOfBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateData(Message msg) {
		// Messages with other codes on the same handler are left for other listeners.
		if (msg.what != BrandDataLoaderThread.BRAND_DATA) {
			return;
		}
		activity.progressBar.setVisibility(View.GONE);
		DataCarSeriesOfBrand data = (DataCarSeriesOfBrand) msg.obj;
		if (data == null) {
			activity.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		// Series are counted across all companies. For example, two companies with 0 and 3 series
		// give 3, so the list is shown. Companies whose series lists are all empty give 0.
		int count = 0;
		for (DataCarSeriesOfBrand.Company company : data.getCompanyList()) {
			count += company.getSeriesList().size();
		}
		if (count == 0) {
			// The header is hidden because no series exists whose maker it could name.
			activity.headerLayout.setVisibility(View.GONE);
			activity.showToastShort("暂无此品牌数据！");
			return;
		}
		activity.brandData = data;
		activity.initAdapter();
	}
}
