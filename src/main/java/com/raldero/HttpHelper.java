/*
 * One instance turns each request into alternating name/value arguments, fetches it through
 * NetworkDataLoader, or through HttpClientServer.postHttpClient for the submit forms, and parses
 * the JSON with a single Gson. get and post drop every pair whose value is null, so passing null
 * means "leave this filter out". Read methods answer null when the fetch or the parse fails, while
 * post never answers null. Every call blocks, which is why the loaders run them on worker threads.
 */
package com.raldero;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.raldero.bean.BuyCarAfford;
import com.raldero.bean.BuyCarCutPriceItem;
import com.raldero.bean.BuyCarGetGuideNews;
import com.raldero.bean.CarSerie;
import com.raldero.bean.CarSerieOfFilt;
import com.raldero.bean.CarType;
import com.raldero.bean.DataBrands;
import com.raldero.bean.DataBuyCarCompareItem;
import com.raldero.bean.DataBuyCarModelListBySeriesId;
import com.raldero.bean.DataBuyCarPicList;
import com.raldero.bean.DataCarSeriesOfBrand;
import com.raldero.bean.DataFiltCount;
import com.raldero.bean.DataGetDealersInfo;
import com.raldero.bean.DealerInfor;
import com.raldero.bean.GetModelByDealersIDAndSeriesIDHandlerItem;
import com.raldero.bean.GetSeriesByDealersIDHandlerItem;
import com.raldero.bean.Hq;
import com.raldero.bean.KeysOfSearch;
import com.raldero.bean.YaoHaoResult;
import com.raldero.common.network.NetworkDataLoader;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lc.smart.android.helper.DebugHelper;
import lc.smart.android.http.HttpClientServer;

/**
 * The buy-car data service of the tab screens: one method per request to
 * api.carsite.example/mobile (and the dealer service's lists), each answering the parsed bean,
 * or null when the request or the parse fails.
 */
public class HttpHelper {
	static final String TAG = HttpHelper.class.getName();
	/** Keys of the map getSearchSeries answers. */
	public static final String RESULT = "result";
	public static final String TOTALCOUNT = "totalCount";

	/**
	 * Each mobile endpoint is HOST plus its page name, so the mobile service's address changes in
	 * one place.
	 */
	static final String HOST = "http://api.carsite.example/mobile/";
	public static final String CAR_TYPES_URL = HOST + "buyCarCartypeInfo.do";
	static final String BRANDS_URL = HOST + "buyCarBrands.do";
	static final String SERIES_OF_BRAND_URL = HOST + "buyCarSeriesOfBrand.do";
	static final String SERIES_LIST_URL = HOST + "buyCarSeriesList.do";
	static final String MODEL_LIST_URL = HOST + "buyCarModelListBySeriesId.do";
	static final String COMPARE_ITEM_URL = HOST + "buyCarCompareItem.do";
	static final String FILT_COUNT_URL = HOST + "buyCarFiltCount.do";
	static final String FILT_SERIES_URL = HOST + "buyCarFiltSeries.do";
	static final String SEARCH_KEYS_URL = HOST + "searchKeys.do";
	static final String SEARCH_SERIES_URL = HOST + "searchSeries.do";
	static final String CUT_PRICE_URL = HOST + "buyCarCutPrice.do";
	static final String GUIDE_NEWS_URL = HOST + "buyCarGuideNews.do";
	static final String PIC_LIST_URL = HOST + "buyCarPicList.do";
	static final String HQ_URL = HOST + "buyCarHq.do";
	static final String AFFORD_URL = HOST + "buyCarAfford.do";
	static final String NEAR_DEALERS_URL = HOST + "buyCarNearDealers.do";
	static final String SEND_CODE_URL = HOST + "sendVerifyCode.do";
	static final String LOWER_PRICE_URL = HOST + "submitLowerPrice.do";
	static final String VIP_BOOK_URL = HOST + "vipBook.do";
	static final String YAOHAO_URL = HOST + "yaoHao.do";
	/** The dealer service's lists, the same ones the older screens read. */
	static final String DEALERS_URL = "http://dealer.carinfo.example/api/GetDealersInfo.ashx";
	static final String SERIES_OF_DEALER_URL = "http://dealer.carinfo.example/api/GetSeriesByDealersID.ashx";
	static final String MODELS_OF_DEALER_URL = "http://dealer.carinfo.example/api/GetModelByDealersIDAndSeriesID.ashx";

	/**
	 * Made on the first getInstance and kept for the process.
	 */
	private static HttpHelper instance;
	/**
	 * Gson is thread-safe, so this one instance serves every worker thread at once.
	 */
	private final Gson gson = new Gson();

	/**
	 * Keeps nothing from the Context, so which Context is passed to getInstance doesn't matter.
	 */
	private HttpHelper(Context context) {
	}

	/**
	 * Synchronized so that two threads asking first at the same time still share one instance.
	 */
	public static synchronized HttpHelper getInstance(Context context) {
		if (instance == null) {
			instance = new HttpHelper(context);
		}
		return instance;
	}

	/**
	 * GETs url with the given name/value pairs and parses the answer as type; null on failure.
	 */
	<T> T get(String url, Type type, Object... params) {
		Map<String, String> map = new HashMap<String, String>();
		// Example: ("a", 1, "b", null, "c") gives only a=1: the null pair is skipped and the lone
		// trailing "c" is ignored. Values pass through String.valueOf, so numbers go as decimal
		// text; every name must be a String or the cast fails.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] != null) {
				map.put((String) params[i], String.valueOf(params[i + 1]));
			}
		}
		// parse turns a null answer into null, so a failed fetch needs no check here.
		String json = NetworkDataLoader.getInstance().loadData(url, map);
		return parse(json, type);
	}

	<T> T parse(String json, Type type) {
		if (json == null) {
			return null;
		}
		// Only JsonParseException, which covers Gson's syntax errors, is caught; any other runtime
		// error reaches the caller.
		try {
			return gson.fromJson(json, type);
		} catch (JsonParseException e) {
			DebugHelper.e(TAG, "parse failed: " + e);
			return null;
		}
	}

	/** 车型级别，按 sort 排序 */
	public List<CarType> getCarTypes() {
		// The anonymous TypeToken subclass keeps the List<CarType> element type that erasure would
		// drop from a class literal; the same idiom serves every list request below.
		List<CarType> carTypes = get(CAR_TYPES_URL, new TypeToken<List<CarType>>() {
		}.getType());
		if (carTypes != null) {
			// Sorts in place by CarType's own ordering; a failed request's null is passed on
			// unsorted.
			Collections.sort(carTypes);
		}
		return carTypes;
	}

	/** 品牌及其字母；hot 为 "1" 时只要热门品牌，null 为全部 */
	public DataBrands getBrands(String hot) {
		return get(BRANDS_URL, DataBrands.class, "hot", hot);
	}

	/** 品牌下按厂商分组的车系 */
	public DataCarSeriesOfBrand getCarSeriesOfBrand(int brandId, String cityName) {
		return get(SERIES_OF_BRAND_URL, DataCarSeriesOfBrand.class, "brandId", brandId, "cityName", cityName);
	}

	/** 车系列表，按关注度排序；levelId 0 为全部级别，hot 为 "1" 时只要热门车系 */
	public List<CarSerie> getCarSeries(int levelId, String hot, String cityName, int pageIndex, int pageSize) {
		// The mobile service pages with "page" and "size"; a null hot is left out.
		return get(SERIES_LIST_URL, new TypeToken<List<CarSerie>>() {
		}.getType(), "levelId", levelId, "hot", hot, "cityName", cityName, "page", pageIndex, "size", pageSize);
	}

	/** 车系的车型，displacement 为 "" 时不按排量筛选 */
	public DataBuyCarModelListBySeriesId getDataBuyCarModelListBySeriesId(int seriesId, String displacement, String cityName) {
		// A displacement of "" is still sent as an empty value, since only nulls are dropped.
		return get(MODEL_LIST_URL, DataBuyCarModelListBySeriesId.class, "seriesId", seriesId, "displacement",
				displacement, "cityName", cityName);
	}

	/** 在售车型，按年款和排量筛选（year 为 null 时不限） */
	public DataBuyCarModelListBySeriesId getSalseCarModels(int seriesId, Integer year, String displacement, String cityName) {
		// Shares MODEL_LIST_URL with the model list above; only the year pair differs, and it is
		// dropped when year is null.
		return get(MODEL_LIST_URL, DataBuyCarModelListBySeriesId.class, "seriesId", seriesId, "year", year,
				"displacement", displacement, "cityName", cityName);
	}

	/** 车型参数对比表，modelIds 以逗号分隔 */
	public DataBuyCarCompareItem getCompareItem(String modelIds, String cityName) {
		return get(COMPARE_ITEM_URL, DataBuyCarCompareItem.class, "modelIds", modelIds, "cityName", cityName);
	}

	/** 条件选车：符合条件的车系数和各条件下仍可选的取值；params 为 "level=..&price=.." 形式 */
	public DataFiltCount getFiltCount(String params) {
		// Bypasses get: params is appended to the URL as it stands, with nothing encoded here, and
		// no map is sent. Example: "level=3&price=10-15" gives FILT_COUNT_URL?level=3&price=10-15.
		return parse(NetworkDataLoader.getInstance().loadData(FILT_COUNT_URL + "?" + params, null), DataFiltCount.class);
	}

	/** 搜索提示 */
	public List<KeysOfSearch> getKeysOfSearch(String key) {
		return get(SEARCH_KEYS_URL, new TypeToken<List<KeysOfSearch>>() {
		}.getType(), "key", key);
	}

	/** 按关键字搜索车系，一页：RESULT 为车系列表，TOTALCOUNT 为总数 */
	public HashMap<String, Object> getSearchSeries(int pageIndex, int pageSize, String keyword, String cityName) {
		SearchResult result = get(SEARCH_SERIES_URL, SearchResult.class, "keyword", keyword, "cityName", cityName, "page",
				pageIndex, "size", pageSize);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Never null: a failed request yields an empty list and a total of 0, and an answer with a
		// total but no data still gives an empty list, so both keys can be read without checks.
		map.put(RESULT, result == null || result.data == null ? Collections.<CarSerieOfFilt> emptyList() : result.data);
		map.put(TOTALCOUNT, result == null ? 0 : result.total);
		return map;
	}

	/** The answer of the series search. */
	static class SearchResult {
		/**
		 * Gson fills total and data by field name, so they must match the answer's JSON keys.
		 */
		int total;
		List<CarSerieOfFilt> data;
	}

	/** 本城市的降价车型，levelId 0 为全部级别 */
	public List<BuyCarCutPriceItem> getCutPrices(String cityName, int levelId, int pageIndex, int pageSize) {
		return get(CUT_PRICE_URL, new TypeToken<List<BuyCarCutPriceItem>>() {
		}.getType(), "cityName", cityName, "levelId", levelId, "page", pageIndex, "size", pageSize);
	}

	/** 购车指南文章，type 1..3 */
	public List<BuyCarGetGuideNews> getGuideNews(int type, int pageIndex, int pageSize) {
		return get(GUIDE_NEWS_URL, new TypeToken<List<BuyCarGetGuideNews>>() {
		}.getType(), "type", type, "page", pageIndex, "size", pageSize);
	}

	/** 车系图片，type 为图片分类 */
	public DataBuyCarPicList getPicList(int seriesId, String type, int pageIndex, int pageSize) {
		return get(PIC_LIST_URL, DataBuyCarPicList.class, "seriesId", seriesId, "type", type, "page", pageIndex, "size",
				pageSize);
	}

	/** 车系的本地行情 */
	public List<Hq> getHq(int seriesId, String cityName, int pageIndex, int pageSize) {
		return get(HQ_URL, new TypeToken<List<Hq>>() {
		}.getType(), "seriesId", seriesId, "cityName", cityName, "page", pageIndex, "size", pageSize);
	}

	/** 价位相近、买得起的车型：按车型或按价格（万元） */
	public List<BuyCarAfford> getAfford(String modelId, String price, int pageIndex, int pageSize) {
		// Pass modelId or price; whichever is left null is not sent.
		return get(AFFORD_URL, new TypeToken<List<BuyCarAfford>>() {
		}.getType(), "modelId", modelId, "price", price, "page", pageIndex, "size", pageSize);
	}

	/** 本城市附近的4S店及区域，brandId 与 regionalId 为 null 时不限 */
	public DataGetDealersInfo getNearDealers(String cityName, String brandId, String regionalId, int pageIndex,
			int pageSize) {
		// One answer carries both the shops and the city's areas; a null brand or area is not
		// sent.
		return get(NEAR_DEALERS_URL, DataGetDealersInfo.class, "cityName", cityName, "brandId", brandId, "regionalId",
				regionalId, "page", pageIndex, "size", pageSize);
	}

	/** 经销商列表：某车系或车型在本城市的经销商 */
	public List<DealerInfor> getDealers(String seriesId, String modelId, String cityName, int pageIndex, int pageSize) {
		// The dealer service pages with "pageIndex" and "pagesize", unlike the mobile service's
		// "page" and "size"; whichever of seriesId and modelId is left null is not sent.
		return get(DEALERS_URL, new TypeToken<List<DealerInfor>>() {
		}.getType(), "seriesId", seriesId, "modelId", modelId, "cityName", cityName, "pageIndex", pageIndex, "pagesize",
				pageSize);
	}

	/** 经销商在售的车系 */
	public List<GetSeriesByDealersIDHandlerItem> getSeriesOfDealer(String dealerId) {
		return get(SERIES_OF_DEALER_URL, new TypeToken<List<GetSeriesByDealersIDHandlerItem>>() {
		}.getType(), "dealerId", dealerId);
	}

	/** 经销商在售的某车系车型及报价 */
	public List<GetModelByDealersIDAndSeriesIDHandlerItem> getModelsOfDealer(String dealerId, String seriesId) {
		return get(MODELS_OF_DEALER_URL, new TypeToken<List<GetModelByDealersIDAndSeriesIDHandlerItem>>() {
		}.getType(), "dealerId", dealerId, "seriesId", seriesId);
	}

	/** 摇号查询 */
	public List<YaoHaoResult> getYaoHao(String number) {
		return get(YAOHAO_URL, new TypeToken<List<YaoHaoResult>>() {
		}.getType(), "number", number);
	}

	/** 向手机发送验证码 */
	public Cn_Cheshangxin_MessageReturn sendVerifyCode(String phone) {
		return post(SEND_CODE_URL, "phone", phone);
	}

	/** 提交询底价 */
	public Cn_Cheshangxin_MessageReturn submitLowerPriceRequest(String name, String phone, String code, String dealerId,
			String dealerName, int carId, int seriesId, String seriesName, String modelName) {
		// carId and seriesId always go as decimal text; any null string field is left out of the
		// form.
		return post(LOWER_PRICE_URL, "name", name, "phone", phone, "code", code, "dealerId", dealerId, "dealerName",
				dealerName, "carId", carId, "seriesId", seriesId, "seriesName", seriesName, "modelName", modelName);
	}

	/** 提交专享预约 */
	public Cn_Cheshangxin_MessageReturn submitVipBook(String name, String phone, String code, String dealerId,
			String item, String seriesId, String modelId) {
		return post(VIP_BOOK_URL, "name", name, "phone", phone, "code", code, "dealerId", dealerId, "item", item,
				"seriesId", seriesId, "modelId", modelId);
	}

	/**
	 * POSTs the form; a failed request answers a return whose status is false, so callers can
	 * always show its message.
	 */
	Cn_Cheshangxin_MessageReturn post(String url, Object... params) {
		Map<String, String> map = new HashMap<String, String>();
		// Same pairing rules as get: null values are dropped and a trailing odd name is ignored.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] != null) {
				map.put((String) params[i], String.valueOf(params[i + 1]));
			}
		}
		// A null answer and unparsable JSON both come back from parse as null.
		Cn_Cheshangxin_MessageReturn result = parse(HttpClientServer.postHttpClient(url, map),
				Cn_Cheshangxin_MessageReturn.class);
		if (result == null) {
			// status keeps its default false and exception stays "", so callers see a plain
			// failure with the message below.
			result = new Cn_Cheshangxin_MessageReturn();
			result.setMsg("网络连接失败，请稍后重试！");
		}
		return result;
	}
}
