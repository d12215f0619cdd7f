/*
 * Handles taps on the PK queue. In edit mode (compare button labelled "删除") it toggles the model
 * in selectedModels; otherwise it flips the model's stored type and rebuilds the queue.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;

import com.raldero.PKHotAndBrandActivity;
import com.raldero.bean.CarModel;

import lc.smart.android.helper.DebugHelper;

/**
 * A tap on a row of the PK queue. In edit mode it ticks or unticks the model; otherwise it puts
 * the model into the comparison ("3") or takes it out ("1"). The add row opens the series picker.
 */
class PKFragmentClickListener implements View.OnClickListener {
	private final PKFragment fragment;

	PKFragmentClickListener(PKFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DebugHelper.v(PKFragment.TAG6, "PKFragmentClickListener onClick called!");
		CarModel carModel = (CarModel) v.getTag();
		// The add row has no CarModel tag; it opens the series picker with request code 8.
		if (carModel == null) {
			fragment.startActivityForResult(new Intent(fragment.activity, PKHotAndBrandActivity.class), 8);
			return;
		}
		if (fragment.compareButton.getText().toString().trim().equals("删除")) {
			// The tap toggles the model: a ticked one is unticked, and an unticked one is ticked.
			if (fragment.selectedModels.contains(carModel)) {
				fragment.selectedModels.remove(carModel);
			} else {
				fragment.selectedModels.add(carModel);
			}
			fragment.compareAdapter.notifyDataSetChanged();
			// isDelAll then updates the select-all state before the button state is refreshed.
			fragment.isDelAll();
			fragment.setComparing();
		} else {
			// A model of type "3" becomes "1", and any other type becomes "3". The change is
			// written to the database before the queue is rebuilt from it.
			String type = "3".equals(carModel.getType()) ? "1" : "3";
			fragment.carModelDatabase.updateCarModelType(carModel.getId() + "", type);
			fragment.setCompareOfCarModel();
			fragment.setComparing();
		}
	}
}
