/*
 * Coordinates the app's car data across three stores. Reference lists (brands, provinces, prices,
 * levels and cities) are fetched by RaldeRoRequestManager and cached through one provider per
 * table. Saved models and dealers exist only in their providers, and the user's car details live
 * in SharedPreferences. Each request method clears its table, fetches, then stores a non-empty
 * result. Search methods read the table back, and only searchBrands falls back to the network when
 * the table is empty. Collaborators are built lazily by the getters and reused for the life of
 * this instance.
 */
package com.raldero.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldero.common.http.HOException;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Brand;
import com.raldero.data.Car;
import com.raldero.data.City;
import com.raldero.data.Dealer;
import com.raldero.data.Level;
import com.raldero.data.Models;
import com.raldero.data.Price;
import com.raldero.data.Province;
import com.raldero.provider.BrandProvider;
import com.raldero.provider.CityProvider;
import com.raldero.provider.DealerProvider;
import com.raldero.provider.LevelProvider;
import com.raldero.provider.ModelsProvider;
import com.raldero.provider.PriceProvider;
import com.raldero.provider.ProvinceProvider;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class RaldeRoManager {




	/**
	 * Null until getRaldeRoRequestManager first runs; each provider field below follows the same
	 * lazy pattern through its own getter.
	 */
	private RaldeRoRequestManager mRaldeRoRequestManager;

	private BrandProvider mBrandProvider;

	private ModelsProvider mModelsProvider;

	private ProvinceProvider mProvinceProvider;

	private CityProvider mCityProvider;

	private PriceProvider mPriceProvider;

	private LevelProvider mLevelProvider;

	private DealerProvider mDealerProvider;
	
	public RaldeRoManager() {

	}

	// 网络请求——品牌信息

	/**
	 * 请求品牌
	 * 
	 * @param context
	 * @return
	 * @throws com.raldero.common.http.HOException
	 *             :http请求出错异常
	 * @throws java.io.IOException
	 *             :IO读写异常
	 * @throws org.json.JSONException
	 *             :json解析异常
	 * @throws IllegalStateException
	 */
	public List<Brand> requestBrands(Context context) throws IllegalStateException, HOException, IOException,
			JSONException {

		// 先将缓存数据删除掉
		getBrandProvider().deleteTotal();

		// The table was already cleared, so if this request throws, the cache stays empty and the
		// next searchBrands goes to the network again.
		List<Brand> brands = getRaldeRoRequestManager().requestBrands(context);

		// 入库处理
		if (!HOUtils.isEmpty(brands)) {

			// BrandProvider.insert(List) removes any entry whose insert returned -1, such as a
			// second brand with an id already inserted in this pass. The returned list can
			// therefore be shorter than what the server sent.
			getBrandProvider().insert(brands);

		}

		// When HOUtils.isEmpty reports the result empty, nothing was stored and the Brand table
		// stays cleared.
		return brands;

	}

	/**
	 * 查找品牌——包括从存储中查找和从网络中查找
	 * 
	 * @return
	 * @throws com.raldero.common.http.HOException
	 *             :http请求出错异常
	 * @throws java.io.IOException
	 *             :IO读写异常
	 * @throws org.json.JSONException
	 *             :json解析异常
	 * @throws IllegalStateException
	 */
	public List<Brand> searchBrands(Context context) throws IllegalStateException, HOException, IOException,
			JSONException {

		// Cache first: the network is used only when the local read yields no rows, which includes
		// the case where findTotal wiped the table after a failed read.
		List<Brand> brands = getBrandProvider().findTotal();

		if (HOUtils.isEmpty(brands)) {
			// 网络请求
			brands = requestBrands(context);
		}

		return brands;
	}

	// 本地处理——品牌信息

	/**
	 * 模糊搜索品牌
	 *
	 * @param searchContent
	 * @return
	 */
	public List<Brand> fuzzySearchBrands(String searchContent) {

		// Reads the local Brand table only, matching searchContent as a substring of brand_name or
		// english.
		return getBrandProvider().fuzzySearch(searchContent);

	}

	/**
	 * 添加车辆收藏
	 * 
	 * @param context
	 * @param models
	 */
	public boolean addCollection(Context context, Models models, boolean isCompareCar) throws HOException, IOException {

		// TODO:如果已经存在，是否需要调用更新接口

		if (models == null) {
			// A null models is rejected before any storage call.
			throw new IllegalArgumentException();
		}

		// 保存车辆
		long success = getModelsProvider().insert(models, isCompareCar);

		// isCompareCar goes to ModelsProvider unchanged, and the lookups pass false
		// (searchCollectionByID) or true (searchCollectionByCompareID) for the same flag. The
		// result is true only for a positive row id.
		return success > 0;
	}

	/**
	 * 添加4s店
	 * 
	 * @param context
	 * @param dealer
	 * @throws java.io.IOException
	 */
	public void addDealerCollection(Context context, Dealer dealer) throws HOException, IOException {

		// TODO:如果已经存在，是否需要调用更新接口

		if (dealer == null) {
			throw new IllegalArgumentException();
		}

		// DealerProvider.insert skips the write when a dealer with the same id is already stored.
		// Adding twice keeps the first copy and reports nothing to the caller.
		getDealerProvider().insert(dealer);

	}

	/**
	 * 删除指定模型的车辆收藏
	 * 
	 * @param modelsID
	 *            模型ID
	 * @return
	 */
	public boolean removeCollection(String modelsID, boolean isCompareCar) {

		// An id that HOUtils.isEmpty rejects raises IllegalArgumentException before any delete
		// runs.
		if (HOUtils.isEmpty(modelsID)) {
			throw new IllegalArgumentException();
		}

		int row = getModelsProvider().delete(modelsID, isCompareCar);

		// True only when at least one row matched and was removed.
		return row > 0;

	}

	/**
	 * 删除4s店
	 * 
	 * @param dealerID
	 */
	public void removeDealerCollection(String dealerID) {

		if (HOUtils.isEmpty(dealerID)) {
			throw new IllegalArgumentException();
		}

		// The count from DealerProvider.delete, which is -1 if the delete threw, is not passed
		// back to the caller.
		getDealerProvider().delete(dealerID);
	}

	/**
	 * 根据模型ID，搜索车辆
	 * 
	 * @param modelsID
	 * @return
	 */
	public Models searchCollectionByID(String modelsID) {

		// Passes false as the flag, matching entries added or removed with isCompareCar false.
		return getModelsProvider().findByID(modelsID, false);

	}

	/**
	 * 根据模型ID，搜索车辆
	 *
	 * @param modelsID
	 * @return
	 */
	public Models searchCollectionByCompareID(String modelsID) {

		// Same lookup with the flag set to true.
		return getModelsProvider().findByID(modelsID, true);

	}

	/**
	 * 搜索4S店Collection
	 * 
	 * @param id
	 * @return
	 */
	public Dealer searchDealerCollectionByID(String id) {

		// Null when no dealer with this id is stored.
		return getDealerProvider().findByID(id);

	}

	/**
	 * 搜索所有收藏的车辆
	 * 
	 * @return
	 */
	public List<Models> searchCollections() {

		return getModelsProvider().findTotal();

	}

	/**
	 * 搜索所有收藏的4S店信息
	 *
	 * @return
	 */
	public List<Dealer> searchDealerCollections() {

		// Same query as searchDealer at the end of this class.
		return getDealerProvider().findTotal();
	}

	// 网络请求——省份
	/**
	 * 请求省份信息
	 * 
	 * @param context
	 * @return
	 */
	public List<Province> requestProvinces(Context context) throws JSONException, HOException, IOException {
		// 先将缓存数据删除
		getProvinceProvider().deleteTotal();
		// 获取网络数据
		List<Province> provinces = getRaldeRoRequestManager().requestProvinces(context);
		// 数据入库
		if (!HOUtils.isEmpty(provinces)) {
			// 入库
			getProvinceProvider().insert(provinces);
		}

		// Same delete, fetch, store order as requestBrands, with the same empty-result rule.
		return provinces;
	}

	// 本地处理——省份
	/**
	 * 查找省份
	 * 
	 * @return
	 */
	public List<Province> searchProvince() {
		// 本地数据中查找，没有数据时由调用方处理
		List<Province> provinces = getProvinceProvider().findTotal();
		// Can be empty; unlike searchBrands there is no network fallback.
		return provinces;
	}

	// 网络请求——价格
	/**
	 * 请求价格
	 * 
	 * @param context
	 * @return
	 */
	public List<Price> requestPrices(Context context) throws JSONException, HOException, IOException {

		// 先将缓存数据删除
		getPriceProvider().deleteTotal();
		// 获取网络数据
		List<Price> prices = getRaldeRoRequestManager().requestPrices(context);
		// 数据入库
		if (!HOUtils.isEmpty(prices)) {
			// 入库
			getPriceProvider().insert(prices);
		}

		return prices;

	}

	// 本地处理——价格
	/**
	 * 查找价格
	 * 
	 * @return
	 */
	public List<Price> searchPrices() {
		// 本地数据中查找，没有数据时由调用方处理
		List<Price> prices = getPriceProvider().findTotal();
		return prices;
	}

	// 网络请求——级别
	/**
	 * 请求级别
	 * 
	 * @param context
	 * @return
	 */
	public List<Level> requestLevels(Context context) throws JSONException, HOException, IOException {

		// 先将缓存数据删除
		getLevelProvider().deleteTotal();
		// 获取网络数据
		List<Level> levels = getRaldeRoRequestManager().requestLevels(context);
		// 数据入库
		if (!HOUtils.isEmpty(levels)) {
			// 入库
			getLevelProvider().insert(levels);
		}

		return levels;

	}

	// 本地处理——级别
	/**
	 * 查找级别
	 * 
	 * @return
	 */
	public List<Level> searchLevels() {
		// 本地数据中查找，没有数据时由调用方处理
		List<Level> levels = getLevelProvider().findTotal();
		return levels;
	}

	// 网络请求——城市
	/**
	 * 请求城市，结果不入库
	 * 
	 * @param context
	 * @param hot
	 * @return
	 */
	public List<City> requestCitys(Context context, String hot) throws JSONException, HOException, IOException {

		// 先将缓存数据删除
		getCityProvider().deleteTotal();
		// 获取网络数据
		List<City> Citys = getRaldeRoRequestManager().requestCitys(context, hot);

		// The city table is cleared but the fetched list is not inserted, so searchCitys and
		// searchCityID see no rows from this request. hot is forwarded to the request unchanged.
		return Citys;

	}

	// 本地处理——城市
	/**
	 * 查找城市
	 * 
	 * @return
	 */
	public List<City> searchCitys() {
		// 本地数据中查找，没有数据时由调用方处理
		List<City> Citys = getCityProvider().findTotal();
		return Citys;
	}

	/**
	 * 查找城市
	 * 
	 * @param provinceId
	 * @return
	 */
	public List<City> searchCitys(String provinceId) {
		// Filters by provinceId and orders by id; an unknown province gives an empty list.
		List<City> citys = getCityProvider().findTotal(provinceId);
		return citys;
	}

	// 本地处理——车辆用户选择信息
	/**
	 * 保存车牌信息
	 * 
	 * @param context
	 * @param car
	 */
	public void addCar(Context context, Car car) {

		// 取得偏好对象
		SharedPreferences prefs = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);

		// Writes all four fields as one batch into the system_config file that searchCar reads
		// with the same keys.
		SharedPreferences.Editor editor = prefs.edit();

		editor.putString("MODELS", car.getModels());

		editor.putString("PROVINCE", car.getProvince());

		editor.putString("LICENSE", car.getLicense());

		editor.putString("ENGINE", car.getEngine());

		// commit writes synchronously; its boolean result is ignored.
		editor.commit();

	}

	/**
	 * 获取车牌信息
	 * 
	 * @param context
	 * @return
	 */
	public Car searchCar(Context context) {

		// 取得偏好对象
		SharedPreferences prefs = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);

		// Each key that was never saved defaults to an empty string, so before any addCar this
		// returns a Car with four empty fields rather than null.
		Car car = new Car();
		car.setModels(prefs.getString("MODELS", ""));

		car.setProvince(prefs.getString("PROVINCE", ""));
		car.setLicense(prefs.getString("LICENSE", ""));
		car.setEngine(prefs.getString("ENGINE", ""));
		return car;

	}

	/**
	 * 获取城市ID
	 * 
	 * @param cityname
	 * @return
	 */
	public String searchCityID(String cityname) {
		// 本地数据中查找
		if (HOUtils.isEmpty(cityname)) {

			throw new IllegalArgumentException();

		}
		// CityProvider.findCityID returns "1" when the name matches zero rows or more than one.
		String cityid = getCityProvider().findCityID(cityname);

		return cityid;
	}

	/**
	 * Created on first call and reused, so every request from this manager goes through one
	 * instance.
	 */
	public RaldeRoRequestManager getRaldeRoRequestManager() {
		if (mRaldeRoRequestManager == null) {
			mRaldeRoRequestManager = new RaldeRoRequestManager();
		}
		return mRaldeRoRequestManager;
	}

	/**
	 * The same provider instance serves reads, fuzzy search and the cache refresh in
	 * requestBrands.
	 */
	public BrandProvider getBrandProvider() {
		if (mBrandProvider == null) {

			mBrandProvider = new BrandProvider();
		}
		return mBrandProvider;
	}

	public ModelsProvider getModelsProvider() {
		if (mModelsProvider == null) {
			mModelsProvider = new ModelsProvider();
		}
		return mModelsProvider;
	}

	public ProvinceProvider getProvinceProvider() {
		if (mProvinceProvider == null) {
			mProvinceProvider = new ProvinceProvider();
		}
		return mProvinceProvider;
	}

	public CityProvider getCityProvider() {
		if (mCityProvider == null) {
			mCityProvider = new CityProvider();
		}
		return mCityProvider;
	}

	public PriceProvider getPriceProvider() {
		if (mPriceProvider == null) {
			mPriceProvider = new PriceProvider();
		}
		return mPriceProvider;
	}

	public LevelProvider getLevelProvider() {
		if (mLevelProvider == null) {
			mLevelProvider = new LevelProvider();
		}
		return mLevelProvider;
	}

	public DealerProvider getDealerProvider() {
		if (mDealerProvider == null) {
			mDealerProvider = new DealerProvider();
		}
		return mDealerProvider;
	}

	public List<Dealer> searchDealer() {

		return getDealerProvider().findTotal();

	}

}
