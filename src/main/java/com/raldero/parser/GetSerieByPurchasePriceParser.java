/*
 * Thin wrapper over HttpHelper.getBrands that passes null as its only argument; the context serves
 * only to reach the HttpHelper instance.
 */
package com.raldero.parser;

import android.content.Context;

import com.raldero.HttpHelper;
import com.raldero.bean.DataBrands;

/**
 * Loads and parses the list of all brands with their index letters.
 */
public class GetSerieByPurchasePriceParser {
	private final Context context;

	public GetSerieByPurchasePriceParser(Context context) {
		this.context = context;
	}

	/**
	 * Every brand, or null when the request fails.
	 */
	public DataBrands pulllBrandList() {
		return HttpHelper.getInstance(context).getBrands(null);
	}
}
