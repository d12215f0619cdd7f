/*
 * Adapts a list of saved dealers to rows with a gold-dealer mark, name, address and a delete
 * button shown only in editing mode. The caller supplies one delete listener that all rows share,
 * and each row identifies itself through an Integer position tag. setDate, removeItem and
 * clearDate change the list and refresh it. setMinPrice supplies a fallback price for dealers
 * whose own price is missing.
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
 * 经销商收藏
 */
public class CollectionDealerAdapter extends BaseAdapter {

	private boolean isEditingStatus = false;
	private List<Dealer> mDealerList;
	private LayoutInflater mLayoutInflater;
	private View.OnClickListener DelClickListener;
	/**
	 * Fallback price for dealers whose own minimum price is empty or zero. Setting it does not
	 * refresh the list, so rows already bound keep their old text.
	 */
	private String minPrice;

	public CollectionDealerAdapter(Context context, View.OnClickListener DelClickListener) {
		this.DelClickListener = DelClickListener;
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
			convertView = mLayoutInflater.inflate(R.layout.dealer_price_list_item_page, null);
		}

		Dealer dealer = mDealerList.get(position);
		View goldDealer = (View) convertView.findViewById(R.id.dealer_gold);
		// INVISIBLE keeps the mark's space, so rows line up whether or not the dealer is gold.
		goldDealer.setVisibility(dealer.isGoldDealer() ? View.VISIBLE : View.INVISIBLE);

		TextView name = (TextView) convertView.findViewById(R.id.dealer_name);
		name.setText(dealer.getDealerName());

		TextView address = (TextView) convertView.findViewById(R.id.dealer_address);
		address.setText(dealer.getAddress());

		TextView minPriceView = (TextView) convertView.findViewById(R.id.dealer_min_price);
		String tempPrice = dealer.getMinPrice();
		// Empty, "0" and "0.0" all count as no price; e.g. "0.0" with a fallback of "12.5" gives
		// "12.5万元". The text is filled, but the view is set GONE right after, as is the detail
		// button.
		if (HOUtils.isEmpty(tempPrice) || tempPrice.equals("0") || tempPrice.equals("0.0")) {
			minPriceView.setText(minPrice + "万元");
		} else {
			minPriceView.setText(tempPrice + "万元");
		}
		minPriceView.setVisibility(View.GONE);

		ImageView detailBtn = (ImageView) convertView.findViewById(R.id.dealer_detail);
		detailBtn.setVisibility(View.GONE);

		View mDelBtn = convertView.findViewById(R.id.collection_del_btn);
		mDelBtn.setVisibility(isEditingStatus ? View.VISIBLE : View.GONE);
		// The position tag lets the shared listener find the dealer, and is reset on every bind
		// since views are recycled.
		mDelBtn.setTag(Integer.valueOf(position));
		mDelBtn.setOnClickListener(DelClickListener);
		return convertView;
	}

	public void updateEditingStatus(boolean isEditingStatus) {
		this.isEditingStatus = isEditingStatus;
		notifyDataSetChanged();
	}

	public void setDate(List<Dealer> dealerList) {
		mDealerList = dealerList;
		notifyDataSetChanged();
	}

	public void removeItem(Dealer mDealer) {
		mDealerList.remove(mDealer);
		notifyDataSetChanged();
	}

	public void clearDate() {
		// Empties the list object, which is the same one passed to setDate, then drops it so
		// getCount returns zero. Does nothing when no list is set.
		if (mDealerList != null) {
			mDealerList.clear();
			mDealerList = null;
			notifyDataSetChanged();
		}
	}
}
