/*
 * Both popups are closed whichever one was open, and the shop list starts again from page 1 with a
 * spinner showing.
 */
package com.raldero;

import android.view.View;

/**
 * The confirm button of a filter popup closes it and reloads the shops from the first page with
 * the chosen brand and area.
 */
class PopupConfirmClickListener implements View.OnClickListener {
	private final Near4SShopActivity activity;

	PopupConfirmClickListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.brandPopup.dismiss();
		activity.areaPopup.dismiss();
		// Resetting page to 1 also undoes the 0 that ends paging, and Near4SUpdateListener makes a
		// page-1 result replace the list.
		activity.page = 1;
		activity.dealerProgress.setVisibility(View.VISIBLE);
		activity.getDealerData();
	}
}
