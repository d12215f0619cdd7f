package com.raldero;

import android.view.View;
import android.view.ViewGroup;

/**
 * A gearbox of the filter is chosen ("不限" for any), or chosen again to clear it. The chosen button is marked; the filter applies when the popup's button is pressed.
 */
class SpeedBoxClickListener implements View.OnClickListener {
	private final PKActivity activity;

	SpeedBoxClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String value = (String) v.getTag();
		boolean clear = value.equals(activity.gearboxFilter) || value.equals("不限");
		activity.gearboxFilter = clear ? "" : value;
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
