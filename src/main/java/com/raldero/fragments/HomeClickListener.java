/*
 * Menu button handler that reaches the sliding shell through the host activity's parent and acts
 * on its menu.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.view.View;

import com.slidingmenu.lib.app.SlidingActivity;

/**
 * The menu button opens or closes the side menu of the sliding shell the main screen runs in.
 */
class HomeClickListener implements View.OnClickListener {
	private final HomeFragment fragment;

	HomeClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Activity parent = fragment.activity == null ? null : fragment.activity.getParent();
		// Does nothing when the fragment has no activity, or when that activity is not embedded in
		// a SlidingActivity.
		if (parent instanceof SlidingActivity) {
			((SlidingActivity) parent).b().toggle();
		}
	}
}
