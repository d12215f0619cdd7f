/*
 * Shared by the title and the table corner, it opens the filter popup only after a table has
 * loaded.
 */
package com.raldero;

import android.view.View;

/**
 * The compare screen's title and table corner open the filter by year, displacement and gearbox.
 */
class TitleClickListener implements View.OnClickListener {
	private final PKActivity activity;

	TitleClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// compareParams is set only when UpdateDataListener shows a loaded table, so a click
		// before that does nothing.
		if (activity.compareParams != null) {
			activity.showParamPopup();
		}
	}
}
