/*
 * Fetches dealers for a series and wraps the list in a Message for whichever fragment built the
 * task. Exactly one of the two fragment fields is set, chosen by the constructor, and run takes
 * the matching branch. The page number travels in arg1, so the receiving callback can tell a first
 * page from a later one.
 */
package com.raldero.fragments;

import android.os.Message;

import com.raldero.Constants;
import com.raldero.HttpHelper;
import com.raldero.bean.DealerInfor;
import com.raldero.common.helper.AdCacheManager;

import java.util.List;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads a page of the series' dealers in the chosen city off the main thread, for the dealers tab
 * (page currentPage of pageSize) or the short dealers card (its first two):
 * BUSINESS_MORE_SUCCESS with rows, BUSINESS_SUCCESS without, BUSINESS_FAIL when the request fails.
 */
class DealerLoadTask implements Runnable {
	/** The short card shows at most this many dealers. */
	static final int SHORT_SIZE = 2;
	private final DealerOfCarSeriesInfoFragment listFragment;
	private final DealerShorFragment shortFragment;

	DealerLoadTask(DealerOfCarSeriesInfoFragment fragment) {
		this.listFragment = fragment;
		this.shortFragment = null;
	}

	DealerLoadTask(DealerShorFragment fragment) {
		this.listFragment = null;
		this.shortFragment = fragment;
	}

	@Override
	public void run() {
		DebugHelper.v(DealerLoadTask.class.getName(), "DealerLoadTask run called!");
		if (listFragment != null) {
			// currentPage and pageSize are read at run time, so the page already advanced by
			// DealerRefreshCallback is the one requested. The series id becomes a string through
			// concatenation.
			List<DealerInfor> dealers = HttpHelper.getInstance(listFragment.activity).getDealers(
					"" + listFragment.carSerie.getId(), null,
					AdCacheManager.getInstance(listFragment.activity).getCityName(), listFragment.currentPage,
					listFragment.pageSize);
			listFragment.sendMessage(message(dealers, listFragment.currentPage));
		} else if (shortFragment.getActivity() != null) {
			List<DealerInfor> dealers = HttpHelper.getInstance(shortFragment.getActivity()).getDealers(
					"" + shortFragment.carSerie.getId(), null,
					AdCacheManager.getInstance(shortFragment.getActivity()).getCityName(), 1, SHORT_SIZE);
			shortFragment.sendMessage(message(dealers, 1));
		}
	}

	private static Message message(List<DealerInfor> dealers, int page) {
		Message msg = new Message();
		// null means the request failed. A list with rows gives BUSINESS_MORE_SUCCESS, for example
		// 2 dealers, and an empty list gives BUSINESS_SUCCESS, so no dealers still counts as
		// success.
		msg.what = dealers == null ? Constants.BUSINESS_FAIL
				: dealers.size() > 0 ? Constants.BUSINESS_MORE_SUCCESS : Constants.BUSINESS_SUCCESS;
		msg.obj = dealers;
		// DealerUpdateDataCallback replaces its list when this is 1 and appends otherwise.
		msg.arg1 = page;
		return msg;
	}
}
