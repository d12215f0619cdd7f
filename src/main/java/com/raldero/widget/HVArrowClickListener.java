/*
 * Click listener for the two header arrows of an HVListView that smooth-scrolls hsvLayout by
 * getScreenWidth2 pixels.
 */
package com.raldero.widget;

import android.view.View;

import com.raldero.R;

/**
 * The arrows beside the table header scroll the columns by one screen: the left arrow back, the
 * right arrow on.
 */
class HVArrowClickListener implements View.OnClickListener {
	private final HVListView listView;

	HVArrowClickListener(HVListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		int step = listView.getScreenWidth2();
		// The add_car_image view scrolls left; any other view scrolls right.
		listView.hsvLayout.smoothScrollBy(v.getId() == R.id.add_car_image ? -step : step, 0);
		// Posted so that it runs after this click returns. The rows then copy the header's scroll
		// position, and the arrows are shown or hidden for that position.
		listView.hsvLayout.post(new Runnable() {
			@Override
			public void run() {
				listView.syncScrollOffset();
				listView.updateArrowVisibility();
			}
		});
	}
}
