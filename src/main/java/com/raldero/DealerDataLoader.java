/*
 * Fetches one dealer page for the screen's model on a worker thread and sends it back as a DEALERS
 * message.
 */
package com.raldero;

import android.os.Message;

/**
 * Loads page pageNumber of the dealers offering the model in the chosen city, off the main
 * thread; the page (or null) is the message's obj.
 */
class DealerDataLoader implements Runnable {
	private final BuyCarRequestMinPriceActivity activity;

	DealerDataLoader(BuyCarRequestMinPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Raised before the blocking request; this class never lowers it.
		activity.loading = true;
		Message msg = activity.getmHandler().obtainMessage(MinPriceUpdateData.DEALERS);
		// Carries the page asked for, so the answer stays tied to it even if pageNumber moves on
		// meanwhile.
		msg.arg1 = activity.pageNumber;
		// seriesId is null, so only the model id filters the query; a failed request leaves obj
		// null.
		msg.obj = HttpHelper.getInstance(activity).getDealers(null, "" + activity.carModel.getId(),
				activity.getCityHelper().getCityName(), activity.pageNumber, activity.pageSize);
		activity.sendMessage(msg);
	}
}
