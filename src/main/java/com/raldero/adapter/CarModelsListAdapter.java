/*
 * Binds each dealer model into an InfoRowAdapter row, with year and model name as the title, then
 * the offered and guide prices formatted by price; the extra field is not set.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.GetModelByDealersIDAndSeriesIDHandlerItem;

import java.util.List;

/**
 * 经销商在售的某车系车型列表：名称、报价和指导价。
 */
public class CarModelsListAdapter extends InfoRowAdapter<GetModelByDealersIDAndSeriesIDHandlerItem> {

	public CarModelsListAdapter(Context context, List<GetModelByDealersIDAndSeriesIDHandlerItem> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, GetModelByDealersIDAndSeriesIDHandlerItem item, int position) {
		setTitle(row, item.getYearName() + " " + item.getModelName());
		setText(row, "报价：" + price(item.getPrice()) + "  指导价：" + price(item.getGuidePrice()));
	}
}
