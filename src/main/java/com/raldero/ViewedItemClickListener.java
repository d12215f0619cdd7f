/*
 * Moves one tapped viewed model into the compare list by retyping its stored row and removing it
 * from the shown list.
 */
package com.raldero;

import android.view.View;

import com.raldero.adapter.CarModelAdapter;
import com.raldero.bean.CarModel;

/**
 * A viewed model is moved into the compare list ("1"), unless the list already holds 10.
 */
class ViewedItemClickListener implements View.OnClickListener {
	private final CarModelViewedActivity activity;

	ViewedItemClickListener(CarModelViewedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CarModel carModel = (CarModel) v.getTag();
		// The cap counts "1" and "3" rows together, the same sum CarModelAdapter.addToPk checks.
		// For example, 6 plus 4 is 10, which blocks the move.
		if (activity.viewedCarDao.getCarModels("1").size() + activity.viewedCarDao.getCarModels("3").size()
				>= CarModelAdapter.MAX_PK_MODELS) {
			activity.showToastShort("最多可以添加10款车！");
			return;
		}
		activity.viewedCarDao.updateCarModelType(carModel.getId() + "", "1");
		// remove matches by equals, so the tag has to match an element of viewedCars.
		activity.viewedCars.remove(carModel);
		activity.adapter.notifyDataSetChanged();
		activity.showToastShort("已加入对比列表！");
	}
}
