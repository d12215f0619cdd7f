/*
 * Template for series paging: subclasses choose the page and the request, and run() packs both
 * into a SERIES message for the fragment.
 */
package com.raldero.fragments;

import android.os.Message;

import com.raldero.HttpHelper;
import com.raldero.bean.CarSerie;
import com.raldero.common.helper.AdCacheManager;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;

/**
 * Loads a page of a series tab's series in the chosen city off the main thread; the page number is
 * the message's arg1, the page (or null) its obj.
 */
abstract class SeriesPageLoader implements Runnable {
	static final int SERIES = 0x390;
	private final BaseFragment fragment;

	SeriesPageLoader(BaseFragment fragment) {
		this.fragment = fragment;
	}

	/** The page to load. */
	abstract int page();

	/** Asks for the page of the series in the city. */
	abstract List<CarSerie> load(HttpHelper httpHelper, String cityName);

	@Override
	public void run() {
		// A detached fragment has no activity to build the helpers from, so nothing is sent.
		if (fragment.getActivity() == null) {
			return;
		}
		String cityName = AdCacheManager.getInstance(fragment.getActivity()).getCityName();
		Message msg = new Message();
		msg.what = SERIES;
		// page() is read before the request, so arg1 names the page that was asked for.
		msg.arg1 = page();
		msg.obj = load(HttpHelper.getInstance(fragment.getActivity()), cityName);
		fragment.sendMessage(msg);
	}
}
