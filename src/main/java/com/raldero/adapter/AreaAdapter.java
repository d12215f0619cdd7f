/*
 * Fills each InfoRowAdapter row with just the area's NAME as its title.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.Area;

import java.util.List;

/**
 * 区域列表（附近4S店的区域筛选）。
 */
public class AreaAdapter extends InfoRowAdapter<Area> {

	public AreaAdapter(Context context, List<Area> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, Area item, int position) {
		setTitle(row, item.getNAME());
	}
}
