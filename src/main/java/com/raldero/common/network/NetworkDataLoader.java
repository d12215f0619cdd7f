/*
 * Caches JSON answers in memory, keyed by request URL. loadData fetches through HttpClientServer
 * and stores a non-empty answer under the URL joined with its encoded query. getData therefore
 * needs that same combined key. Nothing in this class clears or limits the map, so entries last
 * for the whole process.
 */
package com.raldero.common.network;

import java.util.HashMap;
import java.util.Map;

import lc.smart.android.helper.DebugHelper;
import lc.smart.android.http.HttpClientServer;

/**
 * Fetches the JSON of a URL and keeps the last good answer of each URL in memory, so a screen
 * can show it at once (getData) while a loader fetches it again in the background (loadData).
 */
public class NetworkDataLoader {
	private static final String TAG = NetworkDataLoader.class.getName();
	private static NetworkDataLoader instance;
	private final Map<String, String> cache = new HashMap<String, String>();

	private NetworkDataLoader() {
	}

	public static synchronized NetworkDataLoader getInstance() {
		if (instance == null) {
			instance = new NetworkDataLoader();
		}
		return instance;
	}

	/**
	 * The last answer loaded for url (with its query, if it had one), or null when none was
	 * loaded yet.
	 */
	public synchronized String getData(String url) {
		return cache.get(url);
	}

	/**
	 * GETs url with params and keeps a non-empty answer. Returns the answer, or null on failure.
	 */
	public String loadData(String url, Map<String, String> params) {
		DebugHelper.v(TAG, "loadData called! " + url);
		// The fetch runs on the caller's thread outside the lock, so several loads can run at
		// once. For the same key, the load that finishes last sets the cached answer.
		String json = HttpClientServer.getHttpClient(url, params);
		// A failed or empty answer leaves any earlier cached answer in place.
		if (json == null || "".equals(json)) {
			return null;
		}
		String query = HttpClientServer.encode(params);
		synchronized (this) {
			// Example: a URL u whose params encode to "p=1" is stored under "u?p=1". When the
			// encoded query is empty, it is stored under u alone.
			cache.put(query.length() > 0 ? url + "?" + query : url, json);
		}
		return json;
	}
}
