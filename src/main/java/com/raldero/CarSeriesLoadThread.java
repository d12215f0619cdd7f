/*
 * Runs on a worker thread. It fetches the first page of hot series for the city, drops the ones
 * dataManager already holds, and posts the rest under SERIES.
 */
package com.raldero;

import android.os.Message;

import com.raldero.bean.CarSerie;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the series the user may also like off the main thread: the hot series of the chosen
 * city that the user has not viewed yet.
 */
class CarSeriesLoadThread implements Runnable {
	static final int SERIES = 0x370;
	static final int PAGE_SIZE = 20;
	private final MaybeYouLikeActivity activity;

	CarSeriesLoadThread(MaybeYouLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Asks for page 1 with PAGE_SIZE rows. The arguments 0 and "1" are passed through to
		// getCarSeries as they are.
		List<CarSerie> hot = HttpHelper.getInstance(activity).getCarSeries(0, "1", activity.getCityHelper().getCityName(),
				1, PAGE_SIZE);
		// Stays null when the fetch fails, so the receiver can tell a failure from an empty
		// result.
		List<CarSerie> series = null;
		if (hot != null) {
			// IDs of the series in dataManager.queryAll, which are the viewed series.
			List<Integer> viewed = new ArrayList<Integer>();
			for (CarSerie carSerie : activity.dataManager.queryAll()) {
				viewed.add(carSerie.getId());
			}
			series = new ArrayList<CarSerie>();
			for (CarSerie carSerie : hot) {
				// For example, hot IDs 5, 7 and 9 with 7 viewed leave 5 and 9, in their original
				// order.
				if (!viewed.contains(carSerie.getId())) {
					series.add(carSerie);
				}
			}
		}
		Message msg = activity.getmHandler().obtainMessage(SERIES);
		msg.obj = series;
		activity.sendMessage(msg);
	}
}
