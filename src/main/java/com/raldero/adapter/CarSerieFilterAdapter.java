/*
 * Binds one CarSerieOfFilt per list row through the setters inherited from InfoRowAdapter, putting
 * fixed Chinese labels around the guide price and the model count.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.CarSerieOfFilt;

import java.util.List;

/**
 * 条件选车与搜索结果的车系列表：图片、名称、指导价和符合条件的车型数。
 */
public class CarSerieFilterAdapter extends InfoRowAdapter<CarSerieOfFilt> {

	public CarSerieFilterAdapter(Context context, List<CarSerieOfFilt> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, CarSerieOfFilt item, int position) {
		setImage(row, item.getImagePath());
		setTitle(row, item.getName());
		// A guide price of 12.98 shows as 指导价：12.98万, with no formatting applied.
		setText(row, "指导价：" + item.getGuidePrice() + "万");
		setExtra(row, "共" + item.getIncludeModel() + "款车型");
	}
}
