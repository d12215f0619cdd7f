/*
 * Builds each request's parameters through the params helpers and sends it through
 * HttpClientServer by GET; only feedback goes by POST. answer() turns a null answer into an
 * HOException, and the text is handed to the matching RaldeRoJsonWrapper parser. The instance
 * holds no state, so one object can serve any number of calls, and each call waits for the
 * server's answer before it returns. requestModels and requestModelsDetail chain several requests
 * and merge their results. requestDownloadPicture uses none of the helpers and streams a file to
 * the SD card.
 */
package com.raldero.manager;

import android.content.Context;

import com.raldero.R;
import com.raldero.common.http.HOException;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageManager;
import com.raldero.common.utils.SDCardStatus;
import com.raldero.data.Album;
import com.raldero.data.Brand;
import com.raldero.data.Cars;
import com.raldero.data.City;
import com.raldero.data.Dealer;
import com.raldero.data.FilterCars;
import com.raldero.data.Illegal;
import com.raldero.data.Level;
import com.raldero.data.Models;
import com.raldero.data.ModelsDetail;
import com.raldero.data.Picture;
import com.raldero.data.Pictures;
import com.raldero.data.Preferential;
import com.raldero.data.Price;
import com.raldero.data.Province;
import com.raldero.data.Recommend;
import com.raldero.data.SearchResultDatas;
import com.raldero.data.Suggestion;
import com.raldero.data.VersionInfo;
import com.raldero.utils.RaldeRoJsonWrapper;
import com.raldero.utils.RaldeRoParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import lc.smart.android.helper.DebugHelper;
import lc.smart.android.http.HttpClientServer;

/**
 * Server requests of the pages: each method asks its RaldeRoParams address with the arguments as
 * query parameters (empty ones left out) and parses the answer with RaldeRoJsonWrapper. No answer
 * at all throws HOException(common_network_error_text); a bad answer throws JSONException.
 */
public class RaldeRoRequestManager {

	/**
	 * Log tag for answer()'s message when a server gives nothing back.
	 */
	private static final String TAG = "RaldeRoRequestManager";

	public RaldeRoRequestManager() {

	}

	/**
	 * GET请求，返回服务器数据
	 */
	private String request(String url, Map<String, String> params) throws HOException {
		// Parameters are passed as given, and the requests without arguments pass null rather than
		// an empty map.
		return answer(url, HttpClientServer.getHttpClient(url, params));
	}

	/**
	 * POST请求，返回服务器数据
	 */
	private String post(String url, Map<String, String> params) throws HOException {
		// Only requestFeedback uses this path. Its answer is checked for null, and the caller then
		// discards it.
		return answer(url, HttpClientServer.postHttpClient(url, params));
	}

	/**
	 * 服务器数据，没有时抛出HOException
	 */
	private static String answer(String url, String result) throws HOException {
		// GET and POST both pass through here, so a missing answer is reported the same way for
		// every request. The address is logged first, and the string resource id travels in the
		// exception for the page to show.
		if (result == null) {
			DebugHelper.e(TAG, "no answer from " + url);
			throw new HOException(R.string.common_network_error_text);
		}
		return result;
	}

	/**
	 * 添加参数，空值不添加
	 */
	private static void put(Map<String, String> params, String key, String value) {
		// The value is dropped when HOUtils.isEmpty reports it empty, so an empty argument means
		// the parameter is not sent at all rather than sent blank.
		if (!HOUtils.isEmpty(value)) {
			params.put(key, value);
		}
	}

	/**
	 * 请求参数，依次为键、值，空值不添加
	 */
	private static Map<String, String> params(String... keysAndValues) {
		Map<String, String> params = new HashMap<String, String>();
		// Arguments are read in pairs, so their count must be even; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key. A repeated key keeps the later non-empty
		// value. For example, params(SERIESID, "12", MODELID, "") sends only SERIESID=12.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			put(params, keysAndValues[i], keysAndValues[i + 1]);
		}
		return params;
	}

	/**
	 * 页面传入的参数转为请求参数，空值不添加
	 */
	private static Map<String, String> toParams(Map<String, Object> map) {
		Map<String, String> params = new HashMap<String, String>();
		// A null map gives an empty map, so a page may pass null to request with no filters.
		if (map != null) {
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				// Null values are skipped first, since String.valueOf would turn them into the
				// text "null". Other values become text, so Integer 3 is sent as "3".
				if (entry.getValue() != null) {
					put(params, entry.getKey(), String.valueOf(entry.getValue()));
				}
			}
		}
		return params;
	}

	/**
	 * 请求品牌
	 */
	public List<Brand> requestBrands(Context context) throws HOException, JSONException {
		return RaldeRoJsonWrapper.parseBrand(request(RaldeRoParams.BRAND_URI, null));
	}

	/**
	 * 请求省份
	 */
	public List<Province> requestProvinces(Context context) throws HOException, JSONException {
		return RaldeRoJsonWrapper.parseProvinces(request(RaldeRoParams.PROVINCE_URI, null));
	}

	/**
	 * 请求价格区间
	 */
	public List<Price> requestPrices(Context context) throws HOException, JSONException {
		return RaldeRoJsonWrapper.parsePrices(request(RaldeRoParams.PRICE_INTERVAL_LIST_URI, null));
	}

	/**
	 * 请求车辆级别
	 */
	public List<Level> requestLevels(Context context) throws HOException, JSONException {
		return RaldeRoJsonWrapper.parseLevels(request(RaldeRoParams.CAR_LEVEL_LIST_URI, null));
	}

	/**
	 * 请求城市，hot为"1"时包含热门城市
	 */
	public List<City> requestCitys(Context context, String hot) throws HOException, JSONException {
		// When hot is empty, no HOT parameter is sent.
		Map<String, String> params = params(RaldeRoParams.HOT, hot);
		return RaldeRoJsonWrapper.parseCitys(request(RaldeRoParams.CITY_RUI, params));
	}

	/**
	 * 请求品牌下的车系
	 */
	public List<Cars> requestCars(Context context, String brandId) throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.BRANDID, brandId);
		return RaldeRoJsonWrapper.parseCars(request(RaldeRoParams.CARS_URI, params));
	}

	/**
	 * 按关键字搜索车系
	 */
	public List<SearchResultDatas> searchCars(Context context, String word) throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.WORD, word);
		return RaldeRoJsonWrapper.parseCars2(request(RaldeRoParams.CARS_URI2, params));
	}

	/**
	 * 按条件（priceId、levelId、companyType）筛选车系
	 */
	public List<FilterCars> requestCarsByFuzzy(Context context, Map<String, Object> params) throws HOException,
			JSONException {
		// The page's map is converted by toParams, so every key it holds is sent, not only the
		// three named above.
		return RaldeRoJsonWrapper.parseFilterCars(request(RaldeRoParams.CAR_MODEL_LIST_BY_CONDITION, toParams(params)));
	}

	/**
	 * 请求车系下的车型，modelIds不为空时只取这些车型，并带上所在城市的最低报价
	 */
	public List<Models> requestModels(Context context, String seriesId, String modelIds, String cityId)
			throws HOException, JSONException {
		// Both ids go in one request, and an empty modelIds leaves MODELS_IDS out.
		Map<String, String> params = params(RaldeRoParams.SERIESID, seriesId, RaldeRoParams.MODELS_IDS, modelIds);
		List<Models> modelsList = RaldeRoJsonWrapper.parseModels(request(RaldeRoParams.MODELS_URI, params));

		// A second request fetches the city's lowest prices for the whole series, parsed into a
		// map from model id to price.
		Map<String, String> priceParams = params(RaldeRoParams.SERIESID, seriesId, RaldeRoParams.CITY_ID, cityId);
		Map<String, String> minPrices = RaldeRoJsonWrapper.parseModelMinPrice(request(
				RaldeRoParams.GETMODELMINPRICEBYCITYID, priceParams));
		// Each model takes its price by id, and a model missing from the map gets null. For
		// example, with {"101": "12.5"}, model 101 gets "12.5" and model 102 gets null.
		for (Models models : modelsList) {
			models.setMinPrice(minPrices.get(models.getId()));
		}
		return modelsList;
	}

	/**
	 * 请求单个车型
	 */
	public Models requestModelsByID(Context context, String modelId) throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.MODELID, modelId);
		// Uses the same MODELS_URI as requestModels, but asks by MODELID instead of SERIESID.
		return RaldeRoJsonWrapper.parseModel(request(RaldeRoParams.MODELS_URI, params));
	}

	/**
	 * 请求车型参数。第一项为("model", 车型id)；最低经销商报价取所在城市的报价（"X万起"），
	 * 全款购车价一栏带厂商指导价，点击后由计算器计算。companyPrice为空时先请求该车型取其指导价。
	 */
	public List<ModelsDetail> requestModelsDetail(Context context, String modelId, String cityId, String companyPrice)
			throws HOException, JSONException {
		// One parameter map serves both the detail request and the lowest-price request, so both
		// see the same model and city.
		Map<String, String> params = params(RaldeRoParams.MODELID, modelId, RaldeRoParams.CITY_ID, cityId);
		String json = request(RaldeRoParams.MODELS_DETAIL_URI, params);
		// minPrice holds the lowest price at index 0, and index 1 is passed to the parser as its
		// last argument.
		String[] minPrice = RaldeRoJsonWrapper.parseMinPrice(request(RaldeRoParams.GETMODELMINPRICEBYCITYID, params));

		if (HOUtils.isEmpty(companyPrice)) {
			// A third request is made only when no company price was given, and its value replaces
			// the argument for the rest of the method.
			companyPrice = requestModelsByID(context, modelId).getCompanyPrice();
		}
		// "0"/"0.0"为无报价，交给解析方法显示为"-"
		String lowestPrice = "0".equals(minPrice[0]) || "0.0".equals(minPrice[0]) ? "0.0" : minPrice[0] + "万起";
		// For example, a minPrice[0] of "12.38" becomes "12.38万起", while "0" and "0.0" both become
		// "0.0".
		return RaldeRoJsonWrapper.parseModelsDetail(json, companyPrice, lowestPrice, companyPrice, minPrice[1]);
	}

	/**
	 * 按价格范围请求车系下的车型
	 */
	public List<Models> requestModelsByPriceScope(Context context, String seriesId, String priceScope)
			throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.SERIESID, seriesId, RaldeRoParams.PRICE_SCOPE, priceScope);
		// Uses its own condition address, separate from the one requestCarsByFuzzy uses.
		return RaldeRoJsonWrapper.parseModels(request(RaldeRoParams.CAR_MODEL_LIST_BY_CONDITION2, params));
	}

	/**
	 * 请求经销商（memberType为"2"时只取金牌经销商）
	 */
	public List<Dealer> requestDealers(Context context, String pageIndex, String pageSize, String seriesId,
			String modelId, String provinceId, String memberType, String cityId) throws HOException, JSONException {
		// Paging values are strings such as "1" and "20". Any empty filter is left out, so a call
		// with only seriesId and cityId filters on just those.
		Map<String, String> params = params(RaldeRoParams.PAGEINDEX, pageIndex, RaldeRoParams.PAGESIZE, pageSize,
				RaldeRoParams.SERIESID, seriesId, RaldeRoParams.MODELID, modelId, RaldeRoParams.PROVINCE_ID, provinceId,
				RaldeRoParams.MEMBER_TYPE, memberType, RaldeRoParams.CITY_ID, cityId);
		return RaldeRoJsonWrapper.parseDealer(request(RaldeRoParams.DEALER_URI, params));
	}

	/**
	 * 请求品牌的经销商，结果为{"Sum":总数, "DEALER_LIST":经销商列表}
	 */
	public Map<String, Object> requestDealersByBrandID(Context context, String pageIndex, String pageSize,
			String brandId, String sortType, String cityId, String latitude, String longitude) throws HOException,
			JSONException {
		// This request sends the page size under RaldeRoParams.PAGE_SIZE, a different key from the
		// PAGESIZE used by requestDealers and requestPreferentials.
		Map<String, String> params = params(RaldeRoParams.PAGEINDEX, pageIndex, RaldeRoParams.PAGE_SIZE, pageSize,
				RaldeRoParams.BRANDID, brandId, RaldeRoParams.SORTTYPE, sortType, RaldeRoParams.CITY_ID, cityId,
				RaldeRoParams.LATITUDE, latitude, RaldeRoParams.LONGITUDE, longitude);
		return RaldeRoJsonWrapper.parseDealerByBrandId(request(RaldeRoParams.DEALER_BY_BRANDID_URI, params));
	}

	/**
	 * 按关键字搜索经销商，结果同requestDealersByBrandID
	 */
	public Map<String, Object> requestDealerListBySearch(Context context, String pageIndex, String pageSize,
			String keyWord, String cityId) throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.PAGEINDEX, pageIndex, RaldeRoParams.PAGE_SIZE, pageSize,
				RaldeRoParams.KEYWORD, keyWord, RaldeRoParams.CITY_ID, cityId);
		// Shares parseDealerByBrandId with requestDealersByBrandID, so its map has the same keys.
		return RaldeRoJsonWrapper.parseDealerByBrandId(request(RaldeRoParams.DEALERSLIST_BY_SEARCH_URI, params));
	}

	/**
	 * 请求经销商详情，没有时返回null
	 */
	public Dealer requestDealersByID(Context context, String dealersId) throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.DEALERSID, dealersId);
		return RaldeRoJsonWrapper.parseDealerById(request(RaldeRoParams.DEALER_BY_ID_URI, params));
	}

	/**
	 * 请求经销商优惠动态
	 */
	public List<Preferential> requestPreferentials(Context context, String pageIndex, String pageSize, String type,
			String seriesId, String dealerId, String cityId) throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.PAGEINDEX, pageIndex, RaldeRoParams.PAGESIZE, pageSize,
				RaldeRoParams.TYPE, type, RaldeRoParams.SERIESID, seriesId, RaldeRoParams.DEALER_ID, dealerId,
				RaldeRoParams.CITY_ID, cityId);
		// Returns one page of notices. type, seriesId and dealerId narrow it, and any left empty
		// are not sent.
		return RaldeRoJsonWrapper.parsePreferential(request(RaldeRoParams.GETDEALERSSHOPNOTICEBYTYPEANDPAGE, params));
	}

	/**
	 * 记录一次拨打经销商电话
	 */
	public void requestCallPhone(Context context, String clientId, String dealerId, String phone) throws HOException {
		Map<String, String> params = params(RaldeRoParams.CALL_CLIENTID, clientId,
				RaldeRoParams.CALL_DEALERID, dealerId, RaldeRoParams.CALL_PHONE, phone);
		// The answer is not parsed, so only a missing answer comes back to the caller, as
		// HOException.
		request(RaldeRoParams.UPDATEDEALERPHONEACCESSCOUNT, params);
	}

	/**
	 * 提交用户反馈
	 */
	public void requestFeedback(Context context, String verName, String content) throws HOException {
		Map<String, String> params = params(RaldeRoParams.CLIENTVER, verName, RaldeRoParams.FEEDBACK_CONTENT, content);
		// Sent by POST, the only such request here. An empty content is left out like any other
		// value.
		post(RaldeRoParams.FEED_BACK_URI, params);
	}

	/**
	 * 请求相册（brandId、companyId、seriesId、modelId）
	 */
	public ArrayList<Album> requestAlbums(Context context, Map<String, Object> params) throws HOException,
			JSONException {
		// Filters pass through toParams, so null and empty values are dropped.
		return RaldeRoJsonWrapper.parseAlbums(request(RaldeRoParams.ALBUM_LIST_URI, toParams(params)));
	}

	/**
	 * 请求车型图片，pType：A外观、B内饰、C细节
	 */
	public List<Picture> requestPictures2(Context context, String modelId, String seriesId, String pType)
			throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.MODELID, modelId, RaldeRoParams.SERIESID, seriesId,
				RaldeRoParams.PTYPE, pType);
		return RaldeRoJsonWrapper.parseModelsPictures(request(RaldeRoParams.DOWNSCENEPICINFO, params));
	}

	/**
	 * 分页请求相册图片
	 */
	public Pictures requestPictures(Context context, String albumId, String pagekeys, String pageSize)
			throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.ALBUMID, albumId, RaldeRoParams.PAGEKEYS, pagekeys,
				RaldeRoParams.PICTURE_PAGE_SIZE, pageSize);
		return RaldeRoJsonWrapper.parsePictures(request(RaldeRoParams.ALBUM_PHOTO_LIST_URI, params));
	}

	/**
	 * 请求车系（车型）图片数量
	 */
	public String requestPictureCount(Context context, String seriesId, String modelId) throws HOException,
			JSONException {
		Map<String, String> params = params(RaldeRoParams.SERIESID, seriesId, RaldeRoParams.MODELID, modelId);
		return RaldeRoJsonWrapper.parsePictureCount(request(RaldeRoParams.PICTURE_COUNT_URI, params));
	}

	/**
	 * 下载图片到SD卡的下载目录（ImageManager.getDownloadPath()），文件名取地址的最后一段
	 */
	public void requestDownloadPicture(String url) throws HOException, IOException {
		// Checked before any network work, so a missing card fails with
		// common_sdcard_not_exists_text and no connection is opened.
		if (!SDCardStatus.isAvailable()) {
			throw new HOException(R.string.common_sdcard_not_exists_text);
		}
		File dir = new File(ImageManager.getDownloadPath());
		// The result is not checked. If the folder cannot be made, opening the file below throws
		// an IOException.
		dir.mkdirs();
		// For example, an address ending in "/a/b/pic.jpg" saves as pic.jpg. An address without
		// '/' uses the whole string, since lastIndexOf gives -1. A file of the same name is
		// overwritten.
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any status other than 200 fails with download_fail before the file is opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new HOException(R.string.download_fail);
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				// Copies in 4 KB chunks until read signals the end of the stream with -1.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			// The disconnect runs on every path, after the streams are closed.
			conn.disconnect();
		}
	}

	/**
	 * 请求推荐应用
	 */
	public List<Recommend> requestHotCommend(Context context) throws HOException, JSONException {
		return RaldeRoJsonWrapper.parseHotRecommends(request(RaldeRoParams.RECOMMEND_URL, null));
	}

	/**
	 * 请求版本信息
	 */
	public VersionInfo requestUpdate(Context context) throws HOException, JSONException {
		return RaldeRoJsonWrapper.parseVersionInfo(request(RaldeRoParams.AUTO_UPDATE, null));
	}

	/**
	 * 请求限行尾号，date为空时取服务器当天
	 */
	public int[] requestLimitNum(Context context, String date) throws HOException, JSONException {
		Map<String, String> params = params(RaldeRoParams.CUR_DATE, date);
		// An empty date sends no CUR_DATE parameter.
		return RaldeRoJsonWrapper.parseLimitNum(request(RaldeRoParams.LIMIT_NUM_URI, params));
	}

	/**
	 * 请求购车建议
	 */
	public List<Suggestion> requestSuggestions(Context context) throws HOException, JSONException {
		return RaldeRoJsonWrapper.parseSuggestions(request(RaldeRoParams.SUGGESTIONS_URI, null));
	}

	/**
	 * 地址转坐标（XML）
	 */
	public String requestCoordinates(Context context, String location) throws HOException {
		Map<String, String> params = params(RaldeRoParams.LOCATION, location, RaldeRoParams.OUTPUT, "xml",
				RaldeRoParams.CHARSET, "utf8");
		// Asks for XML in UTF-8, and the text is still handed to RaldeRoJsonWrapper for parsing.
		return RaldeRoJsonWrapper.parseCoordinates(request(RaldeRoParams.LOCATION_TO_COORDINATES_URI, params));
	}

	/**
	 * 坐标转城市（XML），结果为城市名和详细地址
	 */
	public List<String> requestCityByLocation(Context context, String longitude, String latitude) throws HOException {
		// The location is sent latitude first, although the method takes longitude first:
		// longitude "116.4" and latitude "39.9" send "39.9,116.4".
		Map<String, String> params = params(RaldeRoParams.LOCATION, latitude + "," + longitude,
				RaldeRoParams.OUTPUT, "xml", RaldeRoParams.CHARSET, "utf8");
		return RaldeRoJsonWrapper.parseCityInfo(request(RaldeRoParams.LOCATION_TO_CITY_URI, params));
	}

	/**
	 * 违章查询。没有违章查询的接口地址和解析方法，返回空列表
	 */
	public List<Illegal> requestIllegals(Context context, String city, String license, String engine) {
		return new ArrayList<Illegal>();
	}
}
