/*
 * Marks the clicked tab, points currentParamItems at the matching list and rebinds the table.
 */
package com.raldero;

import android.view.View;

/**
 * The two tabs of the compare table: "参数列表" shows every parameter, "车型配置" only those
 * whose values differ between the shown models.
 */
class TabClickListener implements View.OnClickListener {
	private final PKActivity activity;

	TabClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// initTab resets both tabs before the clicked one is marked.
		activity.initTab();
		v.setBackgroundResource(R.drawable.selector_left_selected);
		activity.selectedTabId = v.getId();
		// The tabs are told apart by identity with paramTab; any other view is treated as the
		// differences tab.
		if (v == activity.paramTab) {
			activity.currentParamItems = activity.paramItems;
		} else {
			// The differences are worked out again just before switching, so they match the
			// current filter and hidden columns.
			activity.computeDifferentParams();
			activity.currentParamItems = activity.differentParamItems;
		}
		activity.bindAdapter();
	}
}
