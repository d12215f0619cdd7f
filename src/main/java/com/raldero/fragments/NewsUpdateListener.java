/*
 * Puts a finished article load into the list on the main thread. It ends the refresh and load-more
 * animations, rolls the page back on failure, and turns load-more off after a short page.
 */
package com.raldero.fragments;

import android.os.Message;
import android.view.View;

import com.raldero.Constants;
import com.raldero.bean.BuyCarGetGuideNews;

import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

/**
 * Shows a loaded page of guide articles: page 1 replaces the list, later pages add to it; a page
 * shorter than pageSize ends the paging. The list's own scroll messages are ignored.
 */
class NewsUpdateListener implements BaseFragment.IUpdateData {
	private final NewsCarGuideFragment fragment;

	NewsUpdateListener(NewsCarGuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateData(Message msg) {
		// && binds tighter than ||, so the reply is skipped either when what is none of the three
		// loader codes or when the fragment has no activity.
		if (msg.what != Constants.BUSINESS_SUCCESS && msg.what != Constants.BUSINESS_MORE_SUCCESS
				&& msg.what != Constants.BUSINESS_FAIL || fragment.getActivity() == null) {
			return;
		}
		DebugHelper.v(NewsCarGuideFragment.logTag, "updateData called! what:" + msg.what);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.refreshView.onRefreshComplete();
		fragment.refreshView.onLoadMoreComplete();
		if (msg.what == Constants.BUSINESS_FAIL) {
			// A failed load-more undoes its increment; page 1 stays 1.
			if (fragment.page > 1) {
				fragment.page--;
			}
			fragment.showToastShort("网络连接失败，请稍后重试！");
			return;
		}
		List<BuyCarGetGuideNews> page = (List<BuyCarGetGuideNews>) msg.obj;
		// Page 1 clears the old rows and turns load-more back on in case an earlier short page
		// turned it off.
		if (msg.arg1 == 1) {
			fragment.newsList.clear();
			fragment.refreshView.enableLoadMore();
		}
		// A BUSINESS_SUCCESS reply carries an empty list, so nothing is added and the size check
		// below ends the paging.
		fragment.newsList.addAll(page);
		fragment.setNewsAdapter();
		// With pageSize 10, a page of 4 articles turns load-more off.
		if (page.size() < fragment.pageSize) {
			fragment.refreshView.disableLoadMore();
		}
	}
}
