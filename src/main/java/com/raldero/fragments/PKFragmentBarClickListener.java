/*
 * Handles the PK tab's bar buttons by view id. The labels of the edit and compare buttons decide
 * what happens, so the mode lives in the button text that the fragment sets.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldero.CarModelViewedActivity;
import com.raldero.PKActivity;
import com.raldero.R;

import lc.smart.android.helper.DebugHelper;

/**
 * The buttons of the PK tab: the viewed count opens the viewed models, edit and delete switch
 * edit mode, select-all ticks every model, and the main button compares the models in the
 * comparison or, in edit mode, deletes the ticked ones.
 */
class PKFragmentBarClickListener implements View.OnClickListener {
	private final PKFragment fragment;

	PKFragmentBarClickListener(PKFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DebugHelper.v(PKFragment.TAG6, "PKFragmentBarClickListener onClick called!");
		switch (v.getId()) {
		case R.id.historyIcon:
		case R.id.historyCount:
			fragment.startActivity(new Intent(fragment.activity, CarModelViewedActivity.class));
			break;
		case R.id.editButton:
			// An edit button labelled "编辑" passes 1, and any other label passes 2.
			fragment.editCompares("编辑".equals(((TextView) v).getText().toString().trim()) ? 1 : 2);
			break;
		case R.id.delete:
			// The delete button always passes 1 to editCompares.
			fragment.editCompares(1);
			break;
		case R.id.deleteAll:
			fragment.setDeleteAll();
			fragment.setComparing();
			break;
		case R.id.compareButton:
			// The label "删除" marks edit mode. The ticked models are removed first, then the queue
			// is rebuilt, then the compare button is updated to match.
			if (fragment.compareButton.getText().toString().trim().equals("删除")) {
				fragment.compareOrDel();
				fragment.setCompareOfCarModel();
				fragment.setComparing();
			} else {
				fragment.startActivity(new Intent(fragment.activity, PKActivity.class));
			}
			break;
		}
	}
}
