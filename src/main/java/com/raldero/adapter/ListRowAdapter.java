/*
 * Inflates the subclass's row layout, or reuses a recycled row, and hands it to bind with the item
 * at that position. Unlike InfoRowAdapter, it reads items directly, so the list must not be null,
 * and changes to it show only once the caller notifies.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters that show one item a row in a row layout of their own: a subclass
 * fills the row of one item in bind.
 */
public abstract class ListRowAdapter<T> extends BaseAdapter {
	private final LayoutInflater inflater;
	private final int rowLayout;
	protected List<T> items;

	protected ListRowAdapter(Context context, List<T> items, int rowLayout) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.rowLayout = rowLayout;
	}

	/**
	 * Fills the row of the item at position.
	 */
	protected abstract void bind(View row, T item, int position);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row keeps whatever the previous bind set, so bind must set every view it
			// uses.
			convertView = inflater.inflate(rowLayout, parent, false);
		}
		bind(convertView, items.get(position), position);
		return convertView;
	}
}
