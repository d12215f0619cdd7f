/*
 * Static helpers that open a SharedPreferences file by name in private mode and read or write one
 * int, String or boolean key in it. Every call reopens the file through get, so callers keep no
 * preferences object between calls.
 */
package com.raldero.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one value in a named SharedPreferences file.
 */
public class PreferencesUtils {

	private static SharedPreferences get(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static int getIntPreference(Context context, String name, String key, int defValue) {
		return get(context, name).getInt(key, defValue);
	}

	/**
	 * The value is stored with commit, which finishes writing before this method returns;
	 * setStringPreferences works the same way.
	 */
	public static void setIntPreferences(Context context, String name, String key, int value) {
		get(context, name).edit().putInt(key, value).commit();
	}

	public static String getStringPreference(Context context, String name, String key, String defValue) {
		return get(context, name).getString(key, defValue);
	}

	public static void setStringPreferences(Context context, String name, String key, String value) {
		get(context, name).edit().putString(key, value).commit();
	}

	public static boolean getBooleanPreference(Context context, String name, String key, boolean defValue) {
		return get(context, name).getBoolean(key, defValue);
	}
}
