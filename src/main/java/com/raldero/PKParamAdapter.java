/*
 * Binds each row of currentParamItems, so the adapter follows whichever list TabClickListener
 * chose. A column is left out when a filter selection exists and the model is not in it, or when
 * its column was hidden. Rows are reused, so each bind rebuilds its value cells and restores the
 * sideways scroll of the other rows.
 */
package com.raldero;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.bean.CompareParamitem;
import com.raldero.bean.CompareValueItem;

/**
 * The rows of the compare table: a parameter's name, then its value for every shown model (the
 * models left after the filter and the hidden columns), in the header's column width. The first
 * row of each parameter group carries the group's name.
 */
class PKParamAdapter extends BaseAdapter {
	/** Width of a value column, as the header's columns. */
	static final int COLUMN_DIP = 100;
	private final PKActivity activity;

	PKParamAdapter(PKActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// currentParamItems is swapped between all rows and the differing rows, so bindAdapter
		// must be called after a swap.
		return activity.currentParamItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.currentParamItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so every visible part is set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_pk_param, parent, false);
		}
		CompareParamitem paramitem = activity.currentParamItems.get(position);
		TextView sectionView = (TextView) convertView.findViewById(R.id.item_pk_section);
		// A group heading shows on the first row and wherever the group name changes: for groups
		// A, A, B it shows on rows 0 and 2. This assumes rows of one group sit next to each other,
		// as addTypes adds them.
		if (position == 0 || !paramitem.getTypeName().equals(activity.currentParamItems.get(position - 1).getTypeName())) {
			sectionView.setVisibility(View.VISIBLE);
			sectionView.setText(paramitem.getTypeName());
		} else {
			sectionView.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.item_pk_name)).setText(paramitem.getName());
		LinearLayout valuesLayout = (LinearLayout) convertView.findViewById(R.id.item_pk_values);
		// A recycled row still holds the cells of its last binding; without clearing, the cells
		// would pile up.
		valuesLayout.removeAllViews();
		// Converts the dp width to pixels for this screen: 100 dp at density 2.0 gives 200 px.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COLUMN_DIP,
				activity.getResources().getDisplayMetrics());
		for (CompareValueItem valueItem : paramitem.getValueitems()) {
			String specId = valueItem.getSpecid() + "";
			// An empty selectedSpecIds means no filter, so every model passes this test.
			if (activity.selectedSpecIds.size() > 0 && !activity.selectedSpecIds.contains(specId)) {
				continue;
			}
			// Hidden columns are left out even when the filter selects them.
			if (activity.excludedSpecIds.contains(specId)) {
				continue;
			}
			TextView valueView = new TextView(activity);
			valueView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
			valueView.setGravity(Gravity.CENTER);
			// These padding values are raw pixels, not dp.
			valueView.setPadding(4, 8, 4, 8);
			valueView.setText(valueItem.getValue());
			valuesLayout.addView(valueView);
		}
		// A new or reused row takes the current sideways offset so its cells line up with the
		// header.
		if (activity.carListView.getHorizontalScrollView() != null) {
			valuesLayout.scrollTo(activity.carListView.getHorizontalScrollX(), 0);
		}
		return convertView;
	}
}
