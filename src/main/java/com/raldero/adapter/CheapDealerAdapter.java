/*
 * Adapts a list of dealers to rows showing each dealer's short name and address, with the row
 * background chosen by position. setDate replaces the list and clearDate empties it; both refresh
 * the view.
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

public class CheapDealerAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<Dealer> mDealerList;

	public CheapDealerAdapter(Context context) {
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
			convertView = mLayoutInflater.inflate(R.layout.dealer_list_item_page, null);
		}

		LinearLayout itemView = (LinearLayout) convertView.findViewById(R.id.item);
		// The bottom-edged background is used only for the last row, and only when that row's
		// position is above 2. For example, with 5 dealers only position 4 gets it, while with 3
		// dealers no row does.
		if (position > 2 && position == mDealerList.size() - 1) {
			itemView.setBackgroundResource(R.drawable.car_compare_table_middle_bottom_selector);
		} else {
			itemView.setBackgroundResource(R.drawable.car_compare_table_middle_selector);
		}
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

	public void clearDate() {
		// Clears the list object itself, so the list passed to setDate is emptied too. It then
		// drops the reference so getCount returns zero. Does nothing when no list is set.
		if (mDealerList != null) {
			mDealerList.clear();
			mDealerList = null;
			notifyDataSetChanged();
		}
	}
}
