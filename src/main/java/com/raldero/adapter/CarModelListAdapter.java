/*
 * Binds each model into InfoRowAdapter's title, text and extra fields. The displacement gets an L
 * suffix, and both prices go through price.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.CarModel;

import java.util.List;

/**
 * 在售车型列表：名称、排量与变速箱、指导价和最低价。
 */
public class CarModelListAdapter extends InfoRowAdapter<CarModel> {

	public CarModelListAdapter(Context context, List<CarModel> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, CarModel item, int position) {
		setTitle(row, item.getName());
		setText(row, item.getDisplacement() + "L " + item.getSpeedBox());
		setExtra(row, "指导价：" + price(item.getGuidePrice()) + "  最低价：" + price(item.getMinPrice()));
	}
}
