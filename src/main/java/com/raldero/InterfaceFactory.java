/*
 * Each public method builds its request parameters, fetches the body through the shared
 * NetworkDataLoader and parses it with one reused Gson. A null body and a JsonParseException both
 * end in a null return, and a parse failure is also logged under TAG. For the notices, the raw
 * JSON list is wrapped in a DealersShopNotices whose flags tell the caller whether more pages
 * exist. Nothing else is kept between calls, so the methods can be called in any order.
 */
package com.raldero;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.raldero.bean.DataCities;
import com.raldero.bean.DealersShopNotice;
import com.raldero.common.network.NetworkDataLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lc.smart.android.helper.DebugHelper;

/**
 * The requests of the city list, the dealer notices and the condition search, each answering
 * its parsed result, or null when the request or the parse fails.
 */
public class InterfaceFactory {
	static final String TAG = InterfaceFactory.class.getName();
	static final String CITIES_URL = "http://dealer.carinfo.example/api/GetCityInfo.ashx";
	static final String SHOP_NOTICES_URL = "http://dealer.carinfo.example/API/GetDealersShopNoticeByTypeAndPage.ashx";
	private static InterfaceFactory instance;
	private final Gson gson = new Gson();

	/**
	 * Lazily creates the one instance on first call; the lock keeps two threads from each making
	 * one, so every caller shares the same Gson.
	 */
	public static synchronized InterfaceFactory getInstance() {
		if (instance == null) {
			instance = new InterfaceFactory();
		}
		return instance;
	}

	/** 城市列表：热门城市、全部城市及其首字母 */
	public DataCities getCities() {
		Map<String, String> params = new HashMap<String, String>();
		// The city request is always sent with hot set to "1"; no caller can change it.
		params.put("hot", "1");
		String json = NetworkDataLoader.getInstance().loadData(CITIES_URL, params);
		// A null body means the load failed, and it becomes a null result without any parse
		// attempt.
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, DataCities.class);
		} catch (JsonParseException e) {
			DebugHelper.e(TAG, "getCities parse failed: " + e);
			return null;
		}
	}

	/** 经销商店铺公告的第 pageNumber 页 */
	public DealersShopNotices getDealersShopNotices(String dealerId, int pageSize, int pageNumber) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dealerId", dealerId);
		// The page size and number go into the parameter map as decimal strings; pageNumber is
		// sent unchanged as pageIndex.
		params.put("pagesize", "" + pageSize);
		params.put("pageIndex", "" + pageNumber);
		String json = NetworkDataLoader.getInstance().loadData(SHOP_NOTICES_URL, params);
		if (json == null) {
			return null;
		}
		try {
			// The TypeToken keeps the element type, so Gson builds DealersShopNotice objects
			// rather than generic maps.
			List<DealersShopNotice> list = gson.fromJson(json, new TypeToken<List<DealersShopNotice>>() {
			}.getType());
			DealersShopNotices notices = new DealersShopNotices();
			notices.success = true;
			// An empty page is reported as null data rather than as an empty list, so callers test
			// data for null.
			notices.data = list == null || list.size() == 0 ? null : list;
			// A page shorter than pageSize is the last: with pageSize 10, 7 notices give notMore
			// true. A full page of 10 gives false even if nothing follows; the next call then gets
			// an empty list, with null data and notMore true.
			notices.notMore = list == null || list.size() < pageSize;
			return notices;
		} catch (JsonParseException e) {
			DebugHelper.e(TAG, "getDealersShopNotices parse failed: " + e);
			return null;
		}
	}

	/** 条件选车结果的第 pageNumber 页；param 为 "level=..&price=.." 形式的条件 */
	public CarSerieOfFilts getCSSeriesByFilter(String param, int pageSize, int pageNumber) {
		// param goes into the query exactly as given, so it must already be key=value pairs joined
		// by '&'. With "level=1", size 20 and page 2, the query ends "?level=1&size=20&page=2".
		String url = HttpHelper.FILT_SERIES_URL + "?" + param + "&size=" + pageSize + "&page=" + pageNumber;
		String json = NetworkDataLoader.getInstance().loadData(url, null);
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, CarSerieOfFilts.class);
		} catch (JsonParseException e) {
			DebugHelper.e(TAG, "getCSSeriesByFilter parse failed: " + e);
			return null;
		}
	}
}
