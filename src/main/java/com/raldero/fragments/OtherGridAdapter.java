/*
 * Builds the "More" grid cells from the fragment's parallel icons and iconTexts arrays, one cell
 * per icon, with the label as the item.
 */
package com.raldero.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;

/**
 * The "More" grid: one icon with its label for each entry of the fragment's icons.
 */
class OtherGridAdapter extends BaseAdapter {
	private final OtherFragment fragment;

	OtherGridAdapter(OtherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count follows icons, so iconTexts must be at least as long and in the same order.
		return fragment.icons.length;
	}

	@Override
	public Object getItem(int position) {
		return fragment.iconTexts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused, and both its icon and its text are always reset, so no old
		// content shows through.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_grid, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.item_other_icon)).setImageResource(fragment.icons[position]);
		((TextView) convertView.findViewById(R.id.item_other_text)).setText(fragment.iconTexts[position]);
		return convertView;
	}
}
