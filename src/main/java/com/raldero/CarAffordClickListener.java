/*
 * Adds the model behind a list row's "对比" button to carCompareStore as type "1". It refuses
 * duplicates and a full list, then refreshes the compare count.
 */
package com.raldero;

import android.view.View;

import com.raldero.adapter.CarModelAdapter;
import com.raldero.bean.BuyCarAfford;
import com.raldero.bean.CarModel;

/**
 * "对比" of a model of the list puts it into the compare list ("1"), unless it is there already
 * or the list holds 10.
 */
class CarAffordClickListener implements View.OnClickListener {
	private final BuyCarComputerActivity activity;

	CarAffordClickListener(BuyCarComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The row's BuyCarAfford travels in the view's tag and is converted with toCarModel.
		CarModel carModel = CarAffordItemClickListener.toCarModel((BuyCarAfford) v.getTag());
		// The lookup is by ID string alone, so a model already stored under any type is refused.
		if (activity.carCompareStore.getCarModelById(carModel.getId() + "") != null) {
			activity.showToastShort("该车型已在对比列表中！");
			return;
		}
		// Entries of type "1" and of type "3" both count toward CarModelAdapter.MAX_PK_MODELS. For
		// example, 7 plus 3 reaches a cap of 10.
		if (activity.carCompareStore.getCarModelsByType("1").size()
				+ activity.carCompareStore.getCarModelsByType("3").size() >= CarModelAdapter.MAX_PK_MODELS) {
			activity.showToastShort("最多支持10款加入对比列表！");
			return;
		}
		carModel.setType("1");
		activity.carCompareStore.saveCarModel(carModel);
		// Called after the save, so the displayed count includes the new entry.
		activity.refreshCompareCount();
	}
}
