/*
 * Wraps one private SharedPreferences file behind named getters and setters, so all screens use
 * the same keys. Missing strings read as an empty string and missing ints as 0. Several getters
 * read the same key under another name, so one write changes them all. Every write uses commit,
 * which saves before returning.
 */
package com.raldero.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldero.application.AppApplication;

import java.net.URLConnection;

/**
 * The app's key/value store: the chosen city, version marks, the cached ad and the buy-car
 * settings, kept in one SharedPreferences file.
 */
public class AdCacheManager {
	private static AdCacheManager instance;
	private final SharedPreferences store;
	private final Context appContext;

	private AdCacheManager(Context context) {
		appContext = context.getApplicationContext();
		store = appContext.getSharedPreferences("AD_CACHE", Context.MODE_PRIVATE);
	}

	public static synchronized AdCacheManager getInstance(Context context) {
		// A fragment not yet attached passes no context: the application serves.
		Context app = (context != null ? context : AppApplication.getInstance()).getApplicationContext();
		// A new application (a new process) gets a store of its own.
		if (instance == null || instance.appContext != app) {
			instance = new AdCacheManager(app);
		}
		return instance;
	}

	public String getString(String key) {
		// A missing key gives an empty string, never null.
		return store.getString(key, "");
	}

	public void putString(String key, String value) {
		store.edit().putString(key, value).commit();
	}

	public String getValue(String key) {
		return getString(key);
	}

	public void setValue(String key, String value) {
		putString(key, value);
	}

	private int getInt(String key, int defValue) {
		return store.getInt(key, defValue);
	}

	private void putInt(String key, int value) {
		store.edit().putInt(key, value).commit();
	}

	public String getCityName() {
		return getString("cityName");
	}

	public int getCityId() {
		return getInt("cityId", 0);
	}

	/** How many times a city was chosen; 0 until the first choice. */
	public int getCityCount() {
		return getInt("cityCount", 0);
	}

	/**
	 * Saves the chosen city. The city count and the update version go up, so screens that
	 * show city data reload.
	 */
	public void setCity(int cityId, String cityName) {
		// All four values go in one editor commit. Example: on a fresh store the first call leaves
		// cityCount at 1 and updateVersion at 1.
		store.edit().putInt("cityId", cityId).putString("cityName", cityName)
				.putInt("cityCount", getCityCount() + 1)
				.putInt("updateVersion", getUpdateVersion() + 1).commit();
	}

	/** The id the city list found for the chosen city's name; not a new choice. */
	public void setCityId(int cityId) {
		// cityCount and updateVersion stay unchanged, so screens that watch them do not reload.
		putInt("cityId", cityId);
	}

	/** No locator writes a located city here: the chosen city stands for it. */
	public String getLocatedCityName() {
		return getCityName();
	}

	public int getVersion() {
		return getInt("version", 0);
	}

	public void setVersion(int version) {
		putInt("version", version);
	}

	public int getUpdateVersion() {
		return getInt("updateVersion", 0);
	}

	/** The version of the city-dependent data, as the "more" screens name it (= getUpdateVersion). */
	public int getDataVersion() {
		return getUpdateVersion();
	}

	/** The link of the cached ad, as ADService saved it. */
	public String getADInfor() {
		return getString("adSourceUrl");
	}

	public String getAdLinkUrl() {
		return getString("adSourceUrl");
	}

	/** The ad file ADService downloaded when it is a video, else "". */
	public String getVideoFilePath() {
		// The type is guessed from the file name alone. An empty path gives no type and so returns
		// an empty string. A path whose extension maps to a video/ type is returned as is.
		String type = URLConnection.guessContentTypeFromName(getAdFilePath());
		return type != null && type.startsWith("video/") ? getAdFilePath() : "";
	}

	public String getAdFilePath() {
		return getString("adFilePath");
	}

	public void setAdFilePath(String path) {
		putString("adFilePath", path);
	}

	public void setAdSourceUrl(String url) {
		putString("adSourceUrl", url);
	}

	public int getVehicleType() {
		return getInt("vehicleType", 0);
	}

	/** The seat class of the tax screen (vehicleType), as the insurance screen names it. */
	public int getCarType() {
		return getVehicleType();
	}

	/** The seat class of the tax screen (vehicleType), as the model's buy-car cost names it. */
	public int getInsuranceMode() {
		return getVehicleType();
	}

	public int getFamilySeatIndex() {
		return getInt("familySeatIndex", 0);
	}

	public void setVehicleType(int vehicleType) {
		putInt("vehicleType", vehicleType);
	}

	public void setFamilySeatIndex(int familySeatIndex) {
		putInt("familySeatIndex", familySeatIndex);
	}
}
