/*
 * Binds model rows through InfoRowAdapter; updateData swaps the whole backing list and redraws
 * instead of editing the list.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.CarModel;

import java.util.List;

/**
 * 车系详情中的车型列表：年款、名称、指导价和本地最低价。
 */
public class CarModelAdapter3 extends InfoRowAdapter<CarModel> {

	public CarModelAdapter3(Context context, List<CarModel> carModels) {
		super(context, carModels);
	}

	/** Shows another list of models. */
	public void updateData(List<CarModel> carModels) {
		// The reference is replaced, so later changes to the old list no longer show.
		this.items = carModels;
		notifyDataSetChanged();
	}

	@Override
	protected void bind(View row, CarModel carModel, int position) {
		setTitle(row, carModel.getName());
		setText(row, "指导价：" + price(carModel.getGuidePrice()) + "  最低价：" + price(carModel.getMinPrice()));
		setExtra(row, carModel.getYearName() + "款  " + carModel.getSpeedBox());
	}
}
