/*
 * Runs on a worker thread and reads currentPage and pageSize from the activity when it runs. The
 * result code tells CarModelUpdateListener whether the request failed, and the list itself travels
 * in obj.
 */
package com.raldero;

import android.os.Message;

import com.raldero.bean.DealerInfor;

import java.util.List;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads page currentPage of the dealers offering the model in the chosen city, off the main
 * thread: BUSINESS_MORE_SUCCESS with rows, BUSINESS_SUCCESS without, BUSINESS_FAIL on failure.
 */
class CarModelCompanyDataLoader implements Runnable {
	private final CarModelActivity activity;

	CarModelCompanyDataLoader(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DebugHelper.v(CarModelActivity.logTag, "CarModelCompanyDataLoader run called! page:" + activity.currentPage);
		List<DealerInfor> dealers = HttpHelper.getInstance(activity).getDealers(null, "" + activity.carModel.getId(),
				activity.getCityHelper().getCityName(), activity.currentPage, activity.pageSize);
		Message msg = activity.getmHandler().obtainMessage();
		// null gives BUSINESS_FAIL, 3 dealers give BUSINESS_MORE_SUCCESS and an empty list gives
		// BUSINESS_SUCCESS. Both success codes carry the list.
		msg.what = dealers == null ? Constants.BUSINESS_FAIL
				: dealers.size() > 0 ? Constants.BUSINESS_MORE_SUCCESS : Constants.BUSINESS_SUCCESS;
		msg.obj = dealers;
		activity.sendMessage(msg);
	}
}
