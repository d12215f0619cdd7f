/*
 * Applies the replies of LoadCarTypesTask and LoadCarSeriesTask on the main thread, chosen by
 * what. The levels reply stores the levels, builds the bar, selects the first level and requests
 * its first page, so levels always come before any series request from here. Each series reply
 * carries the level it was asked for in arg1 and its page number in arg2. These let a late page
 * from a level the user has left be recognised, and let page 1 be told from a later page.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.bean.CarSerie;
import com.raldero.bean.CarType;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Main-thread updates of the hot-series list. With the levels loaded it builds the level bar and
 * loads the first level's series; a page of series replaces (page 1) or extends the list and is
 * kept in the cache of its level. A page shorter than pageSize ends the paging.
 */
class HotCarSeriesUpdateData implements BaseFragment.IUpdateData {
	/**
	 * CAR_TYPES carries a List<CarType> as obj.
	 */
	static final int CAR_TYPES = 0x50;
	/**
	 * CAR_SERIES carries a List<CarSerie> or null, with the level id in arg1 and the page number
	 * in arg2.
	 */
	static final int CAR_SERIES = 0x51;
	private final HotCarSeriesFragment fragment;

	HotCarSeriesUpdateData(HotCarSeriesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		DebugHelper.v(HotCarSeriesFragment.TAG, "updateData called! what:" + msg.what);
		// After the fragment is detached, the reply is dropped before any view is touched.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.progressBar.setVisibility(View.GONE);
		fragment.closedProgressDialog();
		switch (msg.what) {
		case CAR_TYPES:
			List<CarType> carTypes = (List<CarType>) msg.obj;
			if (carTypes == null || carTypes.size() == 0) {
				fragment.showToastShort("网络连接失败，请稍后重试！");
				return;
			}
			fragment.carTypes = carTypes;
			fragment.initCarClass();
			// The first level becomes current, so its pages pass the arg1 check below.
			fragment.currentLevelId = carTypes.get(0).getLevelId();
			fragment.pageIndex = 1;
			fragment.getCarSeriesData();
			break;
		case CAR_SERIES:
			// Both the refresh and load-more indicators are ended whichever gesture started the
			// load. This happens before the level check, so a dropped page leaves no spinner
			// running.
			fragment.pullRefreshList.onRefreshComplete();
			fragment.pullRefreshList.onLoadMoreComplete();
			List<CarSerie> page = (List<CarSerie>) msg.obj;
			// A page of a level the user has left is dropped.
			if (msg.arg1 != fragment.currentLevelId) {
				return;
			}
			if (page == null) {
				// A failed load-more undoes its increment. For example, a failed page 3 sets
				// pageIndex back to 2, so the next pull asks for 3 again; page 1 stays 1.
				if (fragment.pageIndex > 1) {
					fragment.pageIndex--;
				}
				fragment.showToastShort("网络连接失败，请稍后重试！");
				return;
			}
			// Page 1 comes from a refresh or a new level. The old rows go, and load-more is
			// switched back on in case an earlier short page switched it off.
			if (msg.arg2 == 1) {
				fragment.carSeries.clear();
				fragment.pullRefreshList.enableLoadMore();
			}
			fragment.carSeries.addAll(page);
			// The cache keeps a copy of the whole list so far, keyed by the level id as a string,
			// so later clears of carSeries leave it intact.
			fragment.seriesCache.put("" + fragment.currentLevelId, new ArrayList<CarSerie>(fragment.carSeries));
			fragment.setCarSeriesAdapter();
			// With pageSize 20, a page of 12 rows ends the paging. A last page of exactly 20
			// leaves load-more on, and the next, empty page turns it off.
			if (page.size() < fragment.pageSize) {
				fragment.pullRefreshList.disableLoadMore();
			}
			break;
		}
	}
}
