/*
 * Wraps HttpHelper for a series' detail lists, filling in the city held by AdCacheManager on every
 * call and appending into lists the caller owns. There is one lazily made instance, so morePage is
 * shared by every caller and reflects only the latest getDealers.
 */
package com.raldero;

import com.raldero.application.AppApplication;
import com.raldero.bean.CarModel;
import com.raldero.bean.DataBuyCarModelListBySeriesId;
import com.raldero.bean.DealerInfor;
import com.raldero.bean.Hq;
import com.raldero.common.helper.AdCacheManager;

import java.util.List;

/**
 * The series' dealers, market quotes and on-sale models in the chosen city, page by page, for
 * the "more" screens. Each call blocks on the request, so run it off the main thread.
 */
public class Company {
	private static Company instance;
	/**
	 * Example: with size 10, a page of 10 sets it, while a page of 9 or a failed request (null)
	 * clears it.
	 */
	private boolean morePage;

	public static synchronized Company getInstance() {
		if (instance == null) {
			instance = new Company();
		}
		return instance;
	}

	/**
	 * Page page of the series' dealers; they are also added to dealers. An empty list when the
	 * request fails.
	 */
	public List<DealerInfor> getDealers(int seriesId, int page, int size, List<DealerInfor> dealers) {
		// modelId is null, so get leaves it out and the dealer service filters by series only.
		List<DealerInfor> loaded = HttpHelper.getInstance(AppApplication.getInstance()).getDealers("" + seriesId, null,
				getCityName(), page, size);
		morePage = loaded != null && loaded.size() >= size;
		if (loaded != null) {
			dealers.addAll(loaded);
		}
		return dealers;
	}

	/** Whether the last dealer page was full, so another may follow. */
	public boolean hasMorePage() {
		return morePage;
	}

	/** Adds page page of the series' market quotes to hqs. */
	public void getHqDataData(int seriesId, int page, int size, List<Hq> hqs) {
		// A failed page adds nothing and gives no signal; hqs is left as it was.
		List<Hq> loaded = HttpHelper.getInstance(AppApplication.getInstance()).getHq(seriesId, getCityName(), page, size);
		if (loaded != null) {
			hqs.addAll(loaded);
		}
	}

	/**
	 * Puts the series' models on sale of the year (null: any) and displacement (null: any) into
	 * carModels, emptied first when clear is set.
	 */
	public void getSalseCarModels(int seriesId, Integer year, String displacement, List<CarModel> carModels,
			boolean clear) {
		DataBuyCarModelListBySeriesId data = HttpHelper.getInstance(AppApplication.getInstance()).getSalseCarModels(
				seriesId, year, displacement == null ? "" : displacement, getCityName());
		// Clearing follows the request, so old rows stay until the answer comes, and a failed
		// request still empties the list.
		if (clear) {
			carModels.clear();
		}
		if (data != null && data.getCarModelList() != null) {
			for (CarModel carModel : data.getCarModelList()) {
				if (carModel.getActive() == 1) {
					carModels.add(carModel);
				}
			}
		}
	}

	/**
	 * Read on each call, so a new city applies from the next request.
	 */
	private String getCityName() {
		return AdCacheManager.getInstance(AppApplication.getInstance()).getCityName();
	}
}
