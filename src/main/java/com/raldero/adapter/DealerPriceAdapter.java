/*
 * Shows dealers as rows with a gold-dealer badge, name, address and a lowest price in 万元. setDate
 * replaces the list, addData appends to the current list, and clearDate empties and drops it; each
 * one triggers a redraw. setMinPrice gives a fallback price for dealers that have none.
 * setCollection switches bound rows to a compact form without the price and the detail icon.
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
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Dealer;

import java.util.List;

/**
 * 车款经销商列表报价
 * 
 */
public class DealerPriceAdapter extends BaseAdapter {
	private List<Dealer> mDealerList;
	private LayoutInflater mLayoutInflater;
	/**
	 * Fallback text shown in place of a dealer's own price when that price is missing or zero.
	 */
	private String minPrice;
	/**
	 * When true, getView hides the price and the detail icon on each row it binds.
	 */
	private boolean isCollection=false;
	
	public boolean isCollection() {
		return isCollection;
	}
	public void setCollection(boolean isCollection) {
		this.isCollection = isCollection;
	}
	public DealerPriceAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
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
		String tempPrice=dealer.getMinPrice();
		// A dealer price that HOUtils.isEmpty accepts, or that is "0" or "0.0", counts as missing
		// and the adapter-wide minPrice is shown instead. For example, "0.0" displays minPrice +
		// "万元", while "12.5" displays "12.5万元".
		if(   HOUtils.isEmpty(tempPrice) ||  tempPrice.equals("0")||  tempPrice.equals("0.0"))
			minPriceView.setText(minPrice + "万元");
		else
			minPriceView.setText(tempPrice + "万元");
		if(isCollection)
		{
			minPriceView.setVisibility(View.GONE);
			ImageView dealer_detail = (ImageView)convertView.findViewById(R.id.dealer_detail);
			dealer_detail.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	/**
	 * Appends into the list object passed to setDate, so that list must be non-null and accept
	 * additions; the caller's list grows as well.
	 */
	public void addData(List<Dealer> dealerLists){
		for (Dealer temp : dealerLists) {
			mDealerList.add(temp);
		}
		notifyDataSetChanged();
	}
	public void setDate(List<Dealer> dealerList) {
		mDealerList = dealerList;
		notifyDataSetChanged();
	}
	
	/**
	 * Clears the caller's list in place and then drops the reference, so getCount returns zero
	 * afterwards.
	 */
	public void clearDate() {
		if (mDealerList != null) {
			mDealerList.clear();
			mDealerList = null;
			notifyDataSetChanged();
		}
	}

}
