/*
 * Receives the bitmap that AdManager delivers through its AdListener callback and puts it into the
 * launcher's ad_image view, so the picture appears as soon as loading completes.
 */
package com.raldero;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.raldero.ad.manager.AdManager;

/**
 * Shows the cached ad picture on the launcher once AdManager has loaded it.
 */
public class AdLoadListener implements AdManager.AdListener {
	private final LauncherActivity activity;

	public AdLoadListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(Bitmap ad) {
		((ImageView) activity.findViewById(R.id.ad_image)).setImageBitmap(ad);
	}
}
