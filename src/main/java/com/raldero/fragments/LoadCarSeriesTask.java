/*
 * Fetches one page of hot series for the current level and city on a worker thread and posts it as
 * CAR_SERIES to HotCarSeriesUpdateData.
 */
package com.raldero.fragments;

import android.os.Message;

import com.raldero.HttpHelper;
import com.raldero.common.helper.AdCacheManager;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads page pageIndex of the hot series of the current level off the main thread; the page's
 * level and number travel with the series.
 */
class LoadCarSeriesTask implements Runnable {
	private final HotCarSeriesFragment fragment;

	LoadCarSeriesTask(HotCarSeriesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DebugHelper.v(HotCarSeriesFragment.TAG, "LoadCarSeriesTask run called!");
		// The level and page are copied before the blocking request, so the message reports what
		// was asked even if the user switches level meanwhile. The handler compares arg1 with the
		// level current at that time.
		int levelId = fragment.currentLevelId;
		int pageIndex = fragment.pageIndex;
		Message msg = new Message();
		msg.what = HotCarSeriesUpdateData.CAR_SERIES;
		msg.obj = HttpHelper.getInstance(fragment.activity).getCarSeries(levelId, "1",
				AdCacheManager.getInstance(fragment.activity).getCityName(), pageIndex, fragment.pageSize);
		msg.arg1 = levelId;
		msg.arg2 = pageIndex;
		fragment.sendMessage(msg);
	}
}
