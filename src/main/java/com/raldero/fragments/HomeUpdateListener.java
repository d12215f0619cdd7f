/*
 * Reacts on the main thread to message 22 from the home fragment's handler. It hides the spinner
 * and builds the level bar before the per-level pages; every other message, and any arriving after
 * the fragment lost its activity, is ignored.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import lc.smart.android.app.base.BaseFragment;

/**
 * Once the car levels are parsed (message 22), the home page builds its level bar and one page
 * per level.
 */
class HomeUpdateListener implements BaseFragment.IUpdateData {
	private final HomeFragment fragment;

	HomeUpdateListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void updateData(Message msg) {
		if (msg.what == 22 && fragment.getActivity() != null) {
			fragment.progressBar.setVisibility(View.GONE);
			fragment.initCarClass();
			fragment.initViewPager();
		}
	}
}
