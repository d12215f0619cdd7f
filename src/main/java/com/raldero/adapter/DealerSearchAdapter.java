/*
 * Shows dealers from a search as rows with a gold-dealer badge, name and address. It reuses the
 * dealer price row layout, with the price and the detail icon hidden on every row. setDate
 * replaces the list, addData appends to it and clearDate empties it; each one triggers a redraw.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.data.Dealer;

import java.util.List;

/**
 * 车款-经销商实体adapter
 * 
 */
public class DealerSearchAdapter extends BaseAdapter {
	private List<Dealer> mDealerList;
	private LayoutInflater mLayoutInflater;

	public DealerSearchAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDealerList == null ? 0 : mDealerList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDealerList == null ? null : mDealerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.dealer_price_list_item_page, null);
		}

		Dealer dealer = mDealerList.get(position);
		View goldDealer = (View) convertView.findViewById(R.id.dealer_gold);
		// 金牌经销商
		goldDealer.setVisibility(dealer.isGoldDealer() ? View.VISIBLE
				: View.INVISIBLE);

		TextView name = (TextView) convertView.findViewById(R.id.dealer_name);
		name.setText(dealer.getDealerName());

		TextView address = (TextView) convertView
				.findViewById(R.id.dealer_address);
		address.setText(dealer.getAddress());

		TextView minPriceView = (TextView) convertView
				.findViewById(R.id.dealer_min_price);
		// The shared row layout carries a price and a detail arrow. Both are hidden on every bind,
		// so recycled rows never show them.
		minPriceView.setVisibility(View.GONE);
		ImageView dealer_detail = (ImageView)convertView.findViewById(R.id.dealer_detail);
		dealer_detail.setVisibility(View.GONE);
		return convertView;
	}

	public void setDate(List<Dealer> dealerList) {
		mDealerList = dealerList;
		notifyDataSetChanged();
	}
	public void addData(List<Dealer> dealerList)
	{
		// Adds to the list given to setDate, so that list must be non-null and modifiable; the
		// caller's own list grows too.
		mDealerList.addAll(dealerList);
		notifyDataSetChanged();
	}
	/**
	 * Empties the caller's list in place before dropping it, so the row count falls to zero.
	 */
	public void clearDate() {
		if (mDealerList != null) {
			mDealerList.clear();
			mDealerList = null;
			notifyDataSetChanged();
		}
	}
}
