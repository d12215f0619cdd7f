/*
 * Lists dealers with a gold badge, name, company names, an optional distance, and a load-more
 * button on the last row while fewer than sum dealers are loaded. dealerType picks the row layout
 * and which fields show, and setSum gives the total. setData and addData fill the list, and
 * setLoadingMored switches the button between its loading and load-more labels. The button's click
 * goes to the listener from setLoadMoreClickListener.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.data.Dealer;

import java.util.List;

public class Sliding_Dealer_Adapter extends BaseAdapter{

	private LayoutInflater mLayoutInflater;
	private List<Dealer> mDataList;
	/**
	 * Type 2 shows distance; type 3 uses the price layout and hides company names.
	 */
	private int dealerType = 0;//2-显示距离 3-价格布局,不显示公司名
	private View.OnClickListener mLoadMoreClickListener = null;
	public boolean LoadingMored = false;

	private int sum;
	private boolean showDistance;

	public void setLoadMoreClickListener(View.OnClickListener temp) {
		mLoadMoreClickListener = temp;
	}
	
	public Sliding_Dealer_Adapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return mDataList==null?0:mDataList.size();
	}

	public Object getItem(int postion) {
		return mDataList==null?null:mDataList.get(postion);
	}

	public long getItemId(int postion) {
		return postion;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// The layout is chosen only when a view is inflated; a recycled view keeps the layout
			// it was made with, so dealerType should be set before rows are first built.
			if(dealerType!=3){
				convertView = mLayoutInflater.inflate(R.layout.dealer_price_distance_list_item_page, null);
			}else{
				convertView = mLayoutInflater.inflate(R.layout.dealer_price_list_item_page, null);
			}
		}
		
		Dealer dealer = mDataList.get(position);
		
		View goldDealer = convertView.findViewById(R.id.dealer_gold);
		// INVISIBLE keeps the badge's space, so names line up across rows.
		goldDealer.setVisibility(dealer.isGoldDealer()?View.VISIBLE:View.INVISIBLE);
		
		TextView name = (TextView)convertView.findViewById(R.id.dealer_name);
		name.setText(dealer.getDealerName());
		
		if(dealerType!=3){
			TextView companyName = (TextView)convertView.findViewById(R.id.companyName);
			companyName.setText(dealer.getCompanyNameListString());
			companyName.setVisibility(View.VISIBLE);
		}
		
		if(dealerType==2){
			TextView distance = (TextView)convertView.findViewById(R.id.dealer_distance);
			// A distance of 350 is shown as "350米", visible only while the showDistance from the
			// last setData or addData is true.
			distance.setText(dealer.getDistance()+"米");
			distance.setVisibility(showDistance?View.VISIBLE:View.GONE);
		}
		else{
			TextView distance = (TextView)convertView.findViewById(R.id.dealer_distance);
			distance.setText(dealer.getDistance());
			distance.setVisibility(View.GONE);
		}
		
		TextView more = (TextView)convertView.findViewById(R.id.loadMoreButton);
		((View)more.getParent()).setVisibility(View.GONE);
		// With 20 of 45 dealers loaded the button sits on row 19, and it disappears once all 45
		// are in; sum starts at 0, so there is no button until setSum is called.
		if (position == mDataList.size() - 1 && mDataList.size() < sum) 
		{
			((View)more.getParent()).setVisibility(View.VISIBLE);
			
			if (LoadingMored) {
				more.setText("正在加载");
				more.setEnabled(false);
			} else {
				more.setText("加载更多");
				more.setEnabled(true);
			}
			more.setOnClickListener(mLoadMoreClickListener);
		}
		return convertView;
	}
	
	/**
	 * Does not refresh the view; the label changes when the last row is next rebound.
	 */
	public void setLoadingMored(boolean temp) {
		LoadingMored = temp;
	}

	public void setData(List<Dealer> carsList, boolean showDistance) {
		this.showDistance = showDistance;

		mDataList = carsList;
		notifyDataSetChanged();
	}

	public void addData(List<Dealer> mList, boolean showDistance) {
		// Does nothing when no list has been set; otherwise it appends into the caller's own list.
		if (mDataList != null) {
			this.showDistance = showDistance;

			mDataList.addAll(mList);
			notifyDataSetChanged();
		}
	}

	public int getDealerType() {
		return dealerType;
	}

	public void setDealerType(int dealerType) {
		this.dealerType = dealerType;
	}

	public int getSum() {
		return sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}
}
