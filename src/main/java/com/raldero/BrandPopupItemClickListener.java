/*
 * Stores the tapped brand as the pending brand filter. Its position goes into selectedPosition,
 * its ID as a string into brandId, and its name into the brand label.
 */
package com.raldero;

import android.view.View;
import android.widget.AdapterView;

import com.raldero.bean.BrandOfDataBrands;

/**
 * A brand of the popup becomes the brand filter (applied with the confirm button).
 */
class BrandPopupItemClickListener implements AdapterView.OnItemClickListener {
	private final Near4SShopActivity activity;

	BrandPopupItemClickListener(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The brand is read from activity.brands by position, not from the adapter. The popup's
		// rows must therefore stay in the same order as brands.getBrands().
		BrandOfDataBrands brand = activity.brands.getBrands().get(position);
		activity.selectedPosition = position;
		activity.brandId = "" + brand.getId();
		activity.brandText.setText(brand.getBrandName());
	}
}
