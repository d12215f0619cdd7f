/*
 * The dealer row's "询价" button carries its DealerInfor in the view's tag. The listener passes it
 * to RequestMinPriceActivity under "DealerInfor" and expects no result.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

import com.raldero.bean.DealerInfor;

/**
 * "询价" of a dealer opens the price request to that dealer.
 */
class CarModelAdapterClickListener implements View.OnClickListener {
	private final CarModelActivity activity;

	CarModelAdapterClickListener(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RequestMinPriceActivity.class);
		intent.putExtra("DealerInfor", (DealerInfor) v.getTag());
		activity.startActivity(intent);
	}
}
