/*
 * Backs a list widget with Level entries and shows each level's name in the common one-line row
 * layout. setData swaps in a new list and asks for a redraw. With no list set, the count is zero
 * and getItem returns null.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.data.Level;

import java.util.List;

/**
 * 等级adapter
 * 
 */
public class LevelAdapter extends BaseAdapter {
	private List<Level> mLevelList;
	private LayoutInflater mLayoutInflater;

	public LevelAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mLevelList == null ? 0 : mLevelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mLevelList == null ? null : mLevelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.common_list_item_page, null);
		}

		// This needs a list from setData; the widget only requests positions below getCount.
		Level level = mLevelList.get(position);
		TextView priceNameView = (TextView) convertView
				.findViewById(R.id.commonTitleName);
		priceNameView.setText(level.getLevelName());

		return convertView;
	}

	/**
	 * Keeps the given reference rather than a copy, so the adapter reads that same list on later
	 * redraws.
	 */
	public void setData(List<Level> priceList) {
		mLevelList = priceList;
		notifyDataSetChanged();
	}
}
