/*
 * One click handler serves both the brand and the area filter frames. It first calls
 * initBrandAndArea, then turns the clicked filter's label black and drops its popup.
 */
package com.raldero;

import android.view.View;

/**
 * The brand and area filters open their popup under the filter bar, with the filter marked.
 */
class AreaClickListener implements View.OnClickListener {
	private final Near4SShopActivity activity;

	AreaClickListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Called before the styling below, so the black label color set afterwards overrides
		// whatever this call sets.
		activity.initBrandAndArea();
		if (v.getId() == R.id.fliter_brand_frame) {
			activity.brandText.setTextColor(activity.getResources().getColor(R.color.black));
			activity.brandPopup.showAsDropDown(activity.brandLayout);
		} else {
			activity.areaText.setTextColor(activity.getResources().getColor(R.color.black));
			activity.areaPopup.showAsDropDown(activity.brandLayout);
		}
	}
}
