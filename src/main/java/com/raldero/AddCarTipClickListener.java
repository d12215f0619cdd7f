/*
 * Button handler for the empty-table tip dialog. It dismisses the dialog first, then starts the
 * same series picker that AddCarClickListener opens, with PKActivity.TAG and request code 16.
 */
package com.raldero;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "我知道了" on the empty-table tip opens the series picker to add a model.
 */
class AddCarTipClickListener implements DialogInterface.OnClickListener {
	private final PKActivity activity;

	AddCarTipClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivityForResult(new Intent(activity, PKHotAndBrandActivity.class).putExtra("ClassName", PKActivity.TAG), 16);
	}
}
