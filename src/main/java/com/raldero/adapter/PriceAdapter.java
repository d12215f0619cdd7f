/*
 * Binds a list of Price entries to the shared common row layout, showing only each price's name.
 * setData replaces the whole list and triggers a redraw; until then the count is 0 and no rows are
 * built.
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

/**价格数据适配器**/
public class PriceAdapter extends BaseAdapter{

	private LayoutInflater mLayoutInflater;
	private List<Price> mPriceList;
	
	public PriceAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return mPriceList==null?0:mPriceList.size();
	}

	public Object getItem(int postion) {
		return mPriceList==null?null:mPriceList.get(postion);
	}

	public long getItemId(int postion) {
		return postion;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.common_list_item_page, null);
		}
		Price price = mPriceList.get(position);
		TextView priceNameView = (TextView)convertView.findViewById(R.id.commonTitleName);
		priceNameView.setText(price.getPriceName());
		return convertView;
	}

	/**
	 * Keeps the caller's list rather than a copy, so later changes to it appear on the next
	 * refresh.
	 */
	public void setData(List<Price> priceList) {
		mPriceList = priceList;
		notifyDataSetChanged();
	}
}
