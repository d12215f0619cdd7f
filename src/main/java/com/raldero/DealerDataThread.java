/*
 * Fetches one page of nearby shops on a worker thread and hands it to the screen as a DEALERS
 * message whose arg1 is that page.
 */
package com.raldero;

import android.os.Message;

/**
 * Loads page page of the 4S shops of the chosen city, brand and area (and the city's areas),
 * off the main thread.
 */
class DealerDataThread implements Runnable {
	private final Near4SShopActivity activity;

	DealerDataThread(Near4SShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.getmHandler().obtainMessage(Near4SUpdateListener.DEALERS);
		msg.arg1 = activity.page;
		// An empty brandId or areaId means no filter: it turns into null, which get leaves out of
		// the query.
		msg.obj = HttpHelper.getInstance(activity).getNearDealers(activity.getCityHelper().getCityName(),
				"".equals(activity.brandId) ? null : activity.brandId, "".equals(activity.areaId) ? null : activity.areaId,
				activity.page, activity.pageSize);
		activity.sendMessage(msg);
	}
}
