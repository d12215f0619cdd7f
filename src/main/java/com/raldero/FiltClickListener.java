/*
 * Guards the confirm button with the last loaded count.
 */
package com.raldero;

import android.view.View;

/**
 * The confirm button shows the matching series, unless none match.
 */
class FiltClickListener implements View.OnClickListener {
	private final FiltActivity activity;

	FiltClickListener(FiltActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// filtCount is null until a count loads, and the results still open then; only a loaded 0
		// stops them.
		if (activity.filtCount != null && activity.filtCount.getCount() == 0) {
			activity.showToastShort("没有符合条件的车系！");
			return;
		}
		activity.startFiltResult(v);
	}
}
