/*
 * Binds each dealer series into an InfoRowAdapter row, with the series name as the title and the
 * brand plus the ASum count as the text.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.GetSeriesByDealersIDHandlerItem;

import java.util.List;

/**
 * 经销商在售的车系列表：车系名称与品牌、在售车型数。
 */
public class CarSeriesListAdapter extends InfoRowAdapter<GetSeriesByDealersIDHandlerItem> {

	public CarSeriesListAdapter(Context context, List<GetSeriesByDealersIDHandlerItem> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, GetSeriesByDealersIDHandlerItem item, int position) {
		setTitle(row, item.getSeriesName());
		setText(row, item.getBrandName() + "  " + item.getASum() + "款在售");
	}
}
