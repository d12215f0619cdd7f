/*
 * Gathers the home screen's data from three places. HttpHelper supplies network lists,
 * AdCacheManager supplies the chosen city's name, and CarSerieDatabase supplies viewed series. The
 * class keeps only the application context and no cached data, so every call asks its source
 * again.
 */
package com.raldero.common.data;

import android.content.Context;

import com.raldero.HttpHelper;
import com.raldero.bean.BrandOfDataBrands;
import com.raldero.bean.CarSerie;
import com.raldero.bean.CarType;
import com.raldero.bean.DataBrands;
import com.raldero.bean.DataCarSeriesOfBrand;
import com.raldero.bean.HotBrand;
import com.raldero.common.db.CarSerieDatabase;
import com.raldero.common.helper.AdCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's data: car levels, hot brands, series of a level or a brand for the chosen
 * city, and the series the user viewed. Network answers are null when the request fails.
 */
public class DataManager {
	private static DataManager instance;
	private final Context context;

	private DataManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized DataManager getInstance(Context context) {
		// A new application (a new process) gets a store of its own.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DataManager(context);
		}
		return instance;
	}

	public List<CarType> getCarTypes() {
		return HttpHelper.getInstance(context).getCarTypes();
	}

	public List<HotBrand> getHotBrands() {
		DataBrands brands = HttpHelper.getInstance(context).getBrands("1");
		// Returns null rather than an empty list when the answer or its brand list is missing, so
		// callers can tell a failed request from an empty one.
		if (brands == null || brands.getBrands() == null) {
			return null;
		}
		List<HotBrand> hotBrands = new ArrayList<HotBrand>();
		// Copies each brand's id, name, logo, letter and English name into a HotBrand, keeping the
		// order the answer gave.
		for (BrandOfDataBrands brand : brands.getBrands()) {
			HotBrand hotBrand = new HotBrand();
			hotBrand.setBrandId(brand.getId());
			hotBrand.setBrandName(brand.getBrandName());
			hotBrand.setLogo(brand.getLogo());
			hotBrand.setLetter(brand.getLetter());
			hotBrand.setEnglish(brand.getEnglish());
			hotBrands.add(hotBrand);
		}
		return hotBrands;
	}

	/** 一页某级别的车系，levelId 0 为全部级别 */
	public List<CarSerie> getCarSeries(int levelId, int pageIndex, int pageSize) {
		// The city name is read again on every call, so a newly chosen city applies to the next
		// page without resetting anything here.
		return HttpHelper.getInstance(context).getCarSeries(levelId, null, getCityName(), pageIndex, pageSize);
	}

	public DataCarSeriesOfBrand getCarSeriesOfBrand(int brandId) {
		return HttpHelper.getInstance(context).getCarSeriesOfBrand(brandId, getCityName());
	}

	/** 看过的车系，最近的在前 */
	public List<CarSerie> getViewedSeries() {
		return CarSerieDatabase.getInstance(context).queryAll();
	}

	private String getCityName() {
		return AdCacheManager.getInstance(context).getCityName();
	}
}
