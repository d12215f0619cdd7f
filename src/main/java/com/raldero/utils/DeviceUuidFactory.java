/*
 * Resolves the id from memory, then from the preferences file, then from ANDROID_ID, and writes a
 * new id back so later runs reuse it.
 */
package com.raldero.utils;

import android.content.Context;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Client id of this device, sent with dealer phone calls: a UUID made from ANDROID_ID (a random
 * one when there is none), kept in the preferences file "device_id" so it stays the same.
 */
public class DeviceUuidFactory {

	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";

	private static String uuid;

	/**
	 * Synchronized so that two first calls cannot make and store two different ids.
	 */
	public static synchronized String getClientID(Context context) {
		if (uuid == null) {
			uuid = PreferencesUtils.getStringPreference(context, PREFS_FILE, PREFS_DEVICE_ID, null);
			if (uuid == null) {
				String androidId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				try {
					// nameUUIDFromBytes is name-based, so the same ANDROID_ID always gives the
					// same UUID. Every Java platform must support UTF-8.
					uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString()
							: UUID.randomUUID().toString();
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
				PreferencesUtils.setStringPreferences(context, PREFS_FILE, PREFS_DEVICE_ID, uuid);
			}
		}
		return uuid;
	}
}
