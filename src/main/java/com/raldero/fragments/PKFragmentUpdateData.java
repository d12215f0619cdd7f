/*
 * Refreshes the PK tab on the main thread once LoadPKCarSeriesTask has read the viewed series.
 */
package com.raldero.fragments;

import android.os.Message;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Main-thread updates of the PK tab: once its data is loaded, the viewed count, the queue and
 * the compare button are refreshed.
 */
class PKFragmentUpdateData implements BaseFragment.IUpdateData {
	/**
	 * The what code LoadPKCarSeriesTask sends; it carries no obj.
	 */
	static final int SERIES_LOADED = 0x30;
	private final PKFragment fragment;

	PKFragmentUpdateData(PKFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void updateData(Message msg) {
		DebugHelper.v(PKFragment.TAG6, "updateData called! what:" + msg.what);
		// The views are refreshed in order, viewed count first, then queue, then compare button,
		// and only while the fragment is still attached.
		if (msg.what == SERIES_LOADED && fragment.getActivity() != null) {
			fragment.setHistoryOfCarModel();
			fragment.setCompareOfCarModel();
			fragment.setComparing();
		}
	}
}
