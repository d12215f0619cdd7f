/*
 * Only doHandlerOtherThingsB is overridden; updateData keeps the interface's own behaviour. The
 * override just logs the activity's class name under the main screen's tag.
 */
package com.raldero;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

/**
 * Receives the messages the tab fragments send the main screen through its handler: message 0
 * says a brand's series are loading.
 */
public class RaldeRoUpdateListener implements BaseActivity.IUpdateData {
	private final RaldeRoActivity activity;

	public RaldeRoUpdateListener(RaldeRoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doHandlerOtherThingsB() {
		// getSimpleName gives the activity's runtime class name, so the log names the exact
		// screen.
		DebugHelper.v(RaldeRoActivity.logTag, "series loading in " + activity.getClass().getSimpleName());
	}
}
