/*
 * A single shared instance reads the ad path from AdCacheManager and decodes it only when a
 * listener is set. A listener set before any ad is cached is never called later.
 */
package com.raldero.ad.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.raldero.common.helper.AdCacheManager;

/**
 * Loads the launcher ad that ADService cached and hands it to the listener.
 */
public class AdManager {
	private static AdManager instance;
	private final Context context;

	public interface AdListener {
		void onAdLoaded(Bitmap ad);
	}

	private AdManager(Context context) {
		// Keeps the application context, so the long-lived instance holds no activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager(context);
		}
		return instance;
	}

	/** Hands the cached ad to the listener at once, when there is one that decodes. */
	public void setListener(AdListener listener) {
		String path = AdCacheManager.getInstance(context).getAdFilePath();
		// An empty path means no cached ad. decodeFile returns null for a missing or undecodable
		// file, so the listener is skipped in that case too.
		Bitmap ad = path.equals("") ? null : BitmapFactory.decodeFile(path);
		if (ad != null) {
			listener.onAdLoaded(ad);
		}
	}
}
