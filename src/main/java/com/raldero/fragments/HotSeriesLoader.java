package com.raldero.fragments;

import android.os.Message;

import com.raldero.HttpHelper;
import com.raldero.common.helper.AdCacheManager;

/**
 * Loads page page of the hot series in the chosen city off the main thread; the page (or null) is the
 * message's obj.
 */
class HotSeriesLoader implements Runnable {
	static final int SERIES = 0x390;
	private final HomeFragment_HotCarSeries fragment;

	HotSeriesLoader(HomeFragment_HotCarSeries fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.getActivity() == null) {
			return;
		}
		String cityName = AdCacheManager.getInstance(fragment.getActivity()).getCityName();
		Message msg = new Message();
		msg.what = SERIES;
		msg.arg1 = fragment.page;
		msg.obj = HttpHelper.getInstance(fragment.getActivity()).getCarSeries(0, "1", cityName, fragment.page, fragment.pageSize);
		fragment.sendMessage(msg);
	}
}
