/*
 * One listener serves every column button and finds its model in the view's tag. In the PK table,
 * which has no series or model, a click takes the model out of the stored compare set and reloads.
 * Otherwise the close mark hides the column, and the other button adds or removes the model from
 * the compare list. In both of these last cases the header and rows are rebuilt.
 */
package com.raldero;

import android.view.View;

import com.raldero.bean.CompareValueItem;

/**
 * The buttons of a table column. Opened from a series or a model, the column's button adds the
 * model to the compare list or takes it out, and its close mark hides the column; in the PK
 * table the close mark takes the model out of the comparison and the table reloads.
 */
class RemoveCarClickListener implements View.OnClickListener {
	private final PKActivity activity;

	RemoveCarClickListener(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be the column's CompareValueItem; its spec id names the model.
		CompareValueItem item = (CompareValueItem) v.getTag();
		if (activity.carModel == null && activity.carSerie == null) {
			// Setting the model's type to "1" takes it out of the type "3" models that
			// ModelDataLoader reads, so the reload leaves it out.
			activity.carDataManager.updateCarModelType(item.getSpecid() + "", "1");
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.loadCarModelParams();
			return;
		}
		// image_view3 is the close mark; any other view id is treated as the compare-list button.
		if (v.getId() == R.id.image_view3) {
			activity.excludedSpecIds.add(item.getSpecid() + "");
			// A hidden column can change which rows differ, so the differences are worked out
			// again.
			activity.computeDifferentParams();
		} else {
			activity.addCarCompareItem(item);
			// The PK entry is refreshed because the compare list itself changed.
			activity.updatePkEntry();
		}
		activity.setTableHeader();
		activity.bindAdapter();
	}
}
