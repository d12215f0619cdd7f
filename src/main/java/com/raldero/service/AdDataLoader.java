/*
 * Runs on its own thread: it fetches the ad description, parses it with Gson, and calls back into
 * ADService to download the file.
 */
package com.raldero.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.raldero.bean.DataBuyCarAd;

import lc.smart.android.http.HttpClientServer;

/**
 * Asks the server for the current launcher ad and lets the service download its file.
 */
public class AdDataLoader extends Thread {
	static final String AD_URL = "http://api.carsite.example/mobile/buyCarAd.do";
	private final ADService service;

	public AdDataLoader(ADService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String json = HttpClientServer.getHttpClient(AD_URL, null);
		// A missing answer or malformed JSON ends the thread quietly, and an ad without a source
		// path is not downloaded.
		if (json == null) {
			return;
		}
		DataBuyCarAd ad;
		try {
			ad = new Gson().fromJson(json, DataBuyCarAd.class);
		} catch (JsonParseException e) {
			return;
		}
		if (ad != null && ad.getSourcePath() != null) {
			service.downloadAdFile(ad);
		}
	}
}
