/*
 * One listener serves the compare button and the tax and insurance rows. Compare toggles straight
 * away; the rows need a price entered before they open their breakdown.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

/**
 * The options of the buy-car cost: compare puts the model into the compare list or takes it
 * out; the tax and insurance rows open their breakdown for the price entered (request 8).
 */
class BuyCarComputerOptionListener implements View.OnClickListener {
	private final BuyCarComputerActivity activity;

	BuyCarComputerOptionListener(BuyCarComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Compare does not depend on the price, so it is handled before the price check.
		if (v == activity.comparePkButton) {
			activity.toggleComparePk();
			return;
		}
		// Trimmed, so input that is only spaces counts as empty and shows the toast instead of
		// opening a breakdown.
		String price = activity.priceEdit.getText().toString().trim();
		if ("".equals(price)) {
			activity.showToastShort("请输入裸车价格！");
			return;
		}
		// taxLayout or taxFrame opens ShuiFeiInforActivity; any other view reaching here opens
		// CommerialInsuranceActivity. Both receive the trimmed price under "LuoCarPrice".
		Intent intent = new Intent(activity, v == activity.taxLayout || v == activity.taxFrame
				? ShuiFeiInforActivity.class : CommerialInsuranceActivity.class);
		intent.putExtra("LuoCarPrice", price);
		activity.startActivityForResult(intent, 8);
	}
}
