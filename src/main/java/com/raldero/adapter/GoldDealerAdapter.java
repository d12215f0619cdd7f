/*
 * Lists gold dealers by short name and address. Each row's background is picked so that the last
 * row can get a bottom-edge style. setDate sets the data and clearDate clears it; both ask the
 * list widget to redraw.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.data.Dealer;

import java.util.List;

/**
 * 金牌经销商list adapter
 * 
 */
public class GoldDealerAdapter extends BaseAdapter {
	private List<Dealer> mDealerList;
	private LayoutInflater mLayoutInflater;

	public GoldDealerAdapter(Context context) {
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
					R.layout.dealer_list_item_page, null);
		}
		
		LinearLayout itemView = (LinearLayout) convertView.findViewById(R.id.item);
		// The first three positions always take the middle background, even when one of them is
		// the last row, so only rows from index 3 on can get the bottom style. With 5 dealers, row
		// 4 gets the bottom background; with 3 dealers, row 2 still gets the middle one.
		if (position <= 2) {
			itemView.setBackgroundResource(R.drawable.car_compare_table_middle_selector);
		} else {
			if (position == mDealerList.size() - 1) {
				itemView.setBackgroundResource(R.drawable.car_compare_table_middle_bottom_selector);
			} else {
				itemView.setBackgroundResource(R.drawable.car_compare_table_middle_selector);
			}
		}

		// This needs a list from setDate; positions come from the widget and stay below getCount.
		Dealer dealer = mDealerList.get(position);

		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(dealer.getShortName());

		TextView address = (TextView) convertView.findViewById(R.id.address);
		address.setText(dealer.getAddress());

		return convertView;
	}

	public void setDate(List<Dealer> dealerList) {
		mDealerList = dealerList;
		notifyDataSetChanged();
	}

	/**
	 * Clears the list passed to setDate in place, then sets the field to null so getCount returns
	 * zero.
	 */
	public void clearDate() {
		if (mDealerList != null) {
			mDealerList.clear();
			mDealerList = null;
			notifyDataSetChanged();
		}
	}
}
