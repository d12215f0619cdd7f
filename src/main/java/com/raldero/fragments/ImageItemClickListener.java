/*
 * Opens the tapped grid picture large in the fragment's popup.
 */
package com.raldero.fragments;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A picture of the grid opens large in the popup (its tag is its index).
 */
class ImageItemClickListener implements View.OnClickListener {
	private final ShowImageFragment fragment;

	ImageItemClickListener(ShowImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tag must be the picture's Integer index into imagePaths, which is also saved as
		// pictureIndex for the popup.
		fragment.pictureIndex = (Integer) v.getTag();
		// The popup is set up before the large image is loaded into its popupImageView.
		fragment.initPopupWindow();
		ImageLoader.getInstance().displayImage(fragment.imagePaths.get(fragment.pictureIndex).getBigImagePath(),
				fragment.popupImageView);
	}
}
