/*
 * Click handler for a dealer's call button. The button's tag must be the DealerInfor whose number
 * is dialled.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raldero.bean.DealerInfor;

/**
 * The call button of a dealer dials its sales phone.
 */
class DealerClickListener implements View.OnClickListener {
	private final DealerOfCarSeriesInfoFragment fragment;

	DealerClickListener(DealerOfCarSeriesInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DealerInfor dealer = (DealerInfor) v.getTag();
		// ACTION_DIAL only fills in the dialer and places no call; a null phone becomes the text
		// "tel:null".
		fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dealer.getSalePhone())));
	}
}
