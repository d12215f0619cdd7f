/*
 * Backs a list widget with Price entries and shows each entry's name in the shared one-line row
 * layout. The caller passes a list to setData, which keeps that reference and asks the widget to
 * redraw. Until then the adapter reports zero rows. getView reuses recycled rows and only rewrites
 * the title text.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.data.Price;

import java.util.List;

/**
 * 筛选adapter
 * 
 */
public class CommonFilterAdapter extends BaseAdapter {
	private List<Price> mPriceList;
	private LayoutInflater mLayoutInflater;

	public CommonFilterAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list means no data has been set yet, so the count is zero rather than an
		// exception.
		return mPriceList == null ? 0 : mPriceList.size();
	}

	@Override
	public Object getItem(int position) {
		return mPriceList == null ? null : mPriceList.get(position);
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

		// This needs a list from setData; the widget only asks for positions below getCount.
		Price price = mPriceList.get(position);
		TextView priceNameView = (TextView) convertView
				.findViewById(R.id.commonTitleName);
		priceNameView.setText(price.getPriceName());

		return convertView;
	}

	public void setData(List<Price> priceList) {
		mPriceList = priceList;
		notifyDataSetChanged();
	}
}
