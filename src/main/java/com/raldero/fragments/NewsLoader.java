/*
 * Fetches one page of guide articles on a worker thread and posts it to NewsUpdateListener. The
 * article list is the message's obj, and the page number asked for is in arg1.
 */
package com.raldero.fragments;

import android.os.Message;

import com.raldero.Constants;
import com.raldero.HttpHelper;
import com.raldero.bean.BuyCarGetGuideNews;

import java.util.List;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads page page of the guide articles of the fragment's type off the main thread:
 * BUSINESS_MORE_SUCCESS with rows, BUSINESS_SUCCESS without, BUSINESS_FAIL on failure.
 */
class NewsLoader implements Runnable {
	private final NewsCarGuideFragment fragment;

	NewsLoader(NewsCarGuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DebugHelper.v(NewsCarGuideFragment.logTag, "NewsLoader run called! page:" + fragment.page);
		List<BuyCarGetGuideNews> news = HttpHelper.getInstance(fragment.getActivity()).getGuideNews(fragment.type,
				fragment.page, fragment.pageSize);
		Message msg = new Message();
		// For example, null gives BUSINESS_FAIL, 5 rows give BUSINESS_MORE_SUCCESS, and an empty
		// list gives BUSINESS_SUCCESS.
		msg.what = news == null ? Constants.BUSINESS_FAIL
				: news.size() > 0 ? Constants.BUSINESS_MORE_SUCCESS : Constants.BUSINESS_SUCCESS;
		msg.obj = news;
		// arg1 tells the handler whether this reply restarts the list (page 1) or extends it.
		msg.arg1 = fragment.page;
		fragment.sendMessage(msg);
	}
}
