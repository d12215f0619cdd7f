/*
 * Opens the series picker from the PK table. The intent carries PKActivity.TAG under "ClassName"
 * so the picker knows which screen asked, and the result comes back under request code 16.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;

/**
 * An empty column of the table opens the series picker to add a model; the table reloads when
 * it returns (request 16).
 */
class AddCarClickListener implements View.OnClickListener {
	private final PKActivity activity;

	AddCarClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, PKHotAndBrandActivity.class).putExtra("ClassName", PKActivity.TAG), 16);
	}
}
