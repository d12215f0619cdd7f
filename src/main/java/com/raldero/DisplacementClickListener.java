package com.raldero;

import android.view.View;
import android.view.ViewGroup;

/**
 * A displacement of the filter is chosen ("全部" for any), or chosen again to clear it. The chosen button is marked; the filter applies when the popup's button is pressed.
 */
class DisplacementClickListener implements View.OnClickListener {
	private final PKActivity activity;

	DisplacementClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String value = (String) v.getTag();
		boolean clear = value.equals(activity.displacementFilter) || value.equals("全部");
		activity.displacementFilter = clear ? "" : value;
		// The buttons are in rows of four under one layout.
		ViewGroup rows = (ViewGroup) v.getParent().getParent();
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				row.getChildAt(j).setBackgroundResource(0);
			}
		}
		if (!clear) {
			v.setBackgroundResource(R.drawable.selector_left_selected);
		}
	}
}
