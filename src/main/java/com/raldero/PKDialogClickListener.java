/*
 * Closes the popup first, then filters the models, works out the differences, rebuilds the header
 * and rebinds the table, so each step sees the filtered selection.
 */
package com.raldero;

import android.view.View;

/**
 * Applies the chosen year, displacement and gearbox to the table and closes the filter.
 */
class PKDialogClickListener implements View.OnClickListener {
	private final PKActivity activity;

	PKDialogClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.selectByConditions();
		activity.computeDifferentParams();
		activity.setTableHeader();
		activity.bindAdapter();
	}
}
