/*
 * Wraps one HttpHelper call. The brand id comes from the given series and the city from
 * AdCacheManager, which is read on each call, so a city change applies to the next pull.
 */
package com.raldero.parser;

import android.content.Context;

import com.raldero.HttpHelper;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DataCarSeriesOfBrand;
import com.raldero.common.helper.AdCacheManager;

/**
 * Loads and parses the series of a brand, grouped by maker, for the chosen city.
 */
public class CarSeriesOfBrandParser {
	private final Context context;

	public CarSeriesOfBrandParser(Context context) {
		this.context = context;
	}

	/**
	 * The series of carSerie's brand, or null when the request fails.
	 */
	public DataCarSeriesOfBrand pullCarSeriesList(CarSerie carSerie) {
		return HttpHelper.getInstance(context).getCarSeriesOfBrand(carSerie.getBrandId(),
				AdCacheManager.getInstance(context).getCityName());
	}
}
