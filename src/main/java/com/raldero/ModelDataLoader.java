/*
 * Runs off the main thread and chooses the model list in one of two ways. If the screen was opened
 * from a series or a model, it fetches that series' models for the current city. Otherwise it
 * reads the stored models of type "3". An empty list becomes a NO_MODELS message. Otherwise the
 * model ids go to one compare request, and its result, or null, goes out as PARAMS_LOADED, which
 * UpdateDataListener handles.
 */
package com.raldero;

import android.os.Message;

import com.raldero.bean.CarModel;
import com.raldero.bean.DataBuyCarCompareItem;
import com.raldero.bean.DataBuyCarModelListBySeriesId;
import com.raldero.common.data.CarDataManager;

import java.util.List;

import lc.smart.android.helper.DebugHelper;

/**
 * Loads the parameter table of the compare screen off the main thread: the models of the series
 * when the screen was opened from a series or a model, otherwise the models being compared ("3").
 * The table (or null) goes to the screen as the message's obj; with no model to compare the
 * message says so.
 */
class ModelDataLoader implements Runnable {
	/**
	 * Both codes are read by UpdateDataListener, which relies on these two values to tell the
	 * messages apart.
	 */
	static final int PARAMS_LOADED = 0x70;
	static final int NO_MODELS = 0x71;
	private final PKActivity activity;

	ModelDataLoader(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DebugHelper.v(PKActivity.TAG, "ModelDataLoader run called!");
		String cityName = activity.getCityHelper().getCityName();
		List<CarModel> models;
		if (activity.carSerie != null || activity.carModel != null) {
			// A series takes precedence over a model; from a model, the series id string must
			// parse as an int.
			int seriesId = activity.carSerie != null ? activity.carSerie.getId()
					: Integer.parseInt(activity.carModel.getSeriesId());
			DataBuyCarModelListBySeriesId seriesData = HttpHelper.getInstance(activity)
					.getDataBuyCarModelListBySeriesId(seriesId, "", cityName);
			// A failed series request leaves models null, which falls into PARAMS_LOADED with a
			// null obj, shown as a network failure toast.
			models = seriesData == null ? null : seriesData.getCarModelList();
		} else {
			models = CarDataManager.getInstance(activity).getCarModels("3");
		}
		Message msg = activity.getmHandler().obtainMessage();
		// Only a list that is known and empty counts as "no models"; a null list still sends
		// PARAMS_LOADED.
		if (models != null && models.size() == 0) {
			msg.what = NO_MODELS;
		} else {
			msg.what = PARAMS_LOADED;
			if (models != null) {
				// Ids are joined with commas and no trailing comma: models 101, 102 and 103 give
				// "101,102,103".
				String modelIds = "";
				for (CarModel model : models) {
					modelIds += (modelIds.length() > 0 ? "," : "") + model.getId();
				}
				DataBuyCarCompareItem item = HttpHelper.getInstance(activity).getCompareItem(modelIds, cityName);
				// A return code other than 0 is treated like a failed request, so the screen only
				// ever receives a usable table or null.
				msg.obj = item == null || item.getReturncode() != 0 ? null : item;
			}
		}
		activity.sendMessage(msg);
	}
}
