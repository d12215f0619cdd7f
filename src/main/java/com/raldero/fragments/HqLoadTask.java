/*
 * Fetches the first page of a series' market quotes for the city held by AdCacheManager on a
 * worker thread. It posts them to whichever quote fragment built it, as message HQ_DATA.
 * HqUpdateDataCallback or HqUpdateListener then shows them.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.os.Message;

import com.raldero.HttpHelper;
import com.raldero.bean.CarSerie;
import com.raldero.common.helper.AdCacheManager;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads the series' market quotes in the chosen city off the main thread, for the quotes tab or
 * the short quotes card; the quotes (or null) travel as the message's obj.
 */
class HqLoadTask implements Runnable {
	/**
	 * Only page 1 is ever requested, so at most 20 quotes are shown.
	 */
	static final int PAGE_SIZE = 20;
	static final int HQ_DATA = 0x81;
	private final RaldeRoFragmentHolder holder;

	HqLoadTask(HQOfCarSeriesInfroFragment fragment) {
		this.holder = new RaldeRoFragmentHolder(fragment, fragment.carSerie);
	}

	HqLoadTask(HQShortFragment fragment) {
		this.holder = new RaldeRoFragmentHolder(fragment, fragment.carSerie);
	}

	@Override
	public void run() {
		DebugHelper.v(HQOfCarSeriesInfroFragment.class.getName(), "HqLoadTask run called!");
		Activity activity = holder.fragment.getActivity();
		Message msg = new Message();
		msg.what = HQ_DATA;
		// With no activity no request is made and obj stays null. Both listeners check the
		// activity before treating null as a network failure, so this reply is simply dropped.
		msg.obj = activity == null ? null : HttpHelper.getInstance(activity).getHq(holder.carSerie.getId(),
				AdCacheManager.getInstance(activity).getCityName(), 1, PAGE_SIZE);
		holder.fragment.sendMessage(msg);
	}
}
