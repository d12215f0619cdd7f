/*
 * The clicked button's tag is the section index; it selects the first row of that section in the
 * table and closes the popup.
 */
package com.raldero;

import android.view.View;

/**
 * A section of the parameter index jumps the table to that section's first row.
 */
class ParamButtonClickListener implements View.OnClickListener {
	private final PKActivity activity;

	ParamButtonClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer; the cast fails on any other tag.
		int section = (Integer) v.getTag();
		activity.popupWindow.dismiss();
		// The chosen section is kept in lastParamIndex on the activity.
		activity.lastParamIndex = section;
		// paramSectionIndexes maps a section index to the row position where that section starts.
		activity.carListView.setSelection(activity.paramSectionIndexes[section]);
	}
}
