/*
 * Closes the fragment's popupWindow on any click of the view it is set on, and keeps nothing but
 * the fragment.
 */
package com.raldero.fragments;

import android.view.View;

/**
 * A tap on the large picture closes it.
 */
class PopupOpenClickListener implements View.OnClickListener {
	private final ShowImageFragment fragment;

	PopupOpenClickListener(ShowImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
	}
}
