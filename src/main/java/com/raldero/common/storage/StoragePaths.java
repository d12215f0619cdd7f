/*
 * Builds the path once, when the class loads, from the primary external storage root. The folder
 * is not created here.
 */
package com.raldero.common.storage;

import android.os.Environment;

/**
 * Folders on external storage where the app keeps downloaded files.
 */
public class StoragePaths {
	public static final String adCacheDir = Environment.getExternalStorageDirectory().getPath() + "/RaldeRo";
}
