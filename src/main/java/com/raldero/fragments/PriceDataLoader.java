/*
 * Runs one page request for a PriceDownItemFragment and sends the outcome back as a message. It
 * reads the fragment's activity, car type, pageIndex and pageSize when it runs, so these must be
 * set before it is started.
 */
package com.raldero.fragments;

import android.os.Message;

import com.raldero.Constants;
import com.raldero.HttpHelper;
import com.raldero.bean.BuyCarCutPriceItem;
import com.raldero.common.helper.AdCacheManager;

import java.util.List;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads page pageIndex of the price drops of the page's level in the chosen city, off the main
 * thread: BUSINESS_MORE_SUCCESS with rows, BUSINESS_SUCCESS without (the end), BUSINESS_FAIL when
 * the request fails; the rows travel as the message's obj.
 */
class PriceDataLoader implements Runnable {
	private final PriceDownItemFragment fragment;

	PriceDataLoader(PriceDownItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DebugHelper.v(PriceDownItemFragment.priceDownTag, "PriceDataLoader run called! page:" + fragment.pageIndex);
		String cityName = AdCacheManager.getInstance(fragment.activity).getCityName();
		List<BuyCarCutPriceItem> items = HttpHelper.getInstance(fragment.activity).getCutPrices(cityName,
				fragment.carType.getLevelId(), fragment.pageIndex, fragment.pageSize);
		Message msg = new Message();
		// A null list means the request failed. For example, 20 rows give BUSINESS_MORE_SUCCESS
		// and 0 rows give BUSINESS_SUCCESS.
		msg.what = items == null ? Constants.BUSINESS_FAIL
				: items.size() > 0 ? Constants.BUSINESS_MORE_SUCCESS : Constants.BUSINESS_SUCCESS;
		msg.obj = items;
		// arg1 records the page that was asked for, and the update side uses it to decide between
		// replacing the list and appending to it.
		msg.arg1 = fragment.pageIndex;
		fragment.sendMessage(msg);
	}
}
