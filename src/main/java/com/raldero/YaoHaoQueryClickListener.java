/*
 * Forwards the query tap to YaoHaoSelectActivity.select; the listener keeps no state besides the
 * activity.
 */
package com.raldero;

import android.view.View;

/**
 * The query button looks up the entered application number.
 */
class YaoHaoQueryClickListener implements View.OnClickListener {
	private final YaoHaoSelectActivity activity;

	YaoHaoQueryClickListener(YaoHaoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.select();
	}
}
