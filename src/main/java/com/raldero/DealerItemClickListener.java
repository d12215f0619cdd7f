/*
 * One listener serves two screens: the constructor sets exactly one of the two activity fields,
 * and onClick branches on which one is set.
 */
package com.raldero;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raldero.bean.DealerInfor;

/**
 * The button of a dealer row: among the nearby 4S shops it dials the shop; in the lower-price
 * request it ticks or unticks the dealer to send the request to.
 */
class DealerItemClickListener implements View.OnClickListener {
	private final Near4SShopActivity nearActivity;
	private final BuyCarRequestMinPriceActivity minPriceActivity;

	DealerItemClickListener(Near4SShopActivity activity) {
		this.nearActivity = activity;
		this.minPriceActivity = null;
	}

	DealerItemClickListener(BuyCarRequestMinPriceActivity activity) {
		this.nearActivity = null;
		this.minPriceActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must be the row's DealerInfor, or the cast fails.
		DealerInfor dealer = (DealerInfor) v.getTag();
		if (nearActivity != null) {
			nearActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dealer.getSalePhone())));
			return;
		}
		// contains and remove go by DealerInfor's equals; a second tap on the same dealer unticks
		// it.
		if (minPriceActivity.selectedDealers.contains(dealer)) {
			minPriceActivity.selectedDealers.remove(dealer);
		} else {
			minPriceActivity.selectedDealers.add(dealer);
		}
		// Redraws the rows so each tick matches selectedDealers.
		minPriceActivity.setupAdapter();
	}
}
