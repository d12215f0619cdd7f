/*
 * Hosts three DealerListViews, one in price order (type 0), one in distance order (type 2) and a
 * saved-collection list, with a radio group choosing between the first two. getData shows the list
 * for the requested type and asks it to load page 1, skipping the request when brand, type and
 * city all match the last call. setState switches visibility and keeps the radio selection in step
 * with the type.
 */
package com.raldero.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.raldero.R;
import com.raldero.adapter.DealerPriceAdapter;
import com.raldero.data.Dealer;

import java.util.List;

public class DealerView extends LinearLayout {
	private Context mContext;

	public DealerView(Context context) {
		super(context);
		init(context);
	}

	private DealerListView mPriceList;
	private DealerListView mDistanceList;
	private DealerListView mCollectionList;
	private View viewParent;
	/**
	 * 0 selects price, 2 selects distance, and any other value selects the collection list;
	 * setCollections uses 3.
	 */
	private int state = 0;

	private void init(Context context) {
		mContext = context;
		viewParent = LayoutInflater.from(context).inflate(R.layout.dealer_view,
				this);
		mPriceList = (DealerListView) viewParent
				.findViewById(R.id.dealer_price_list);
		mDistanceList = (DealerListView) viewParent
				.findViewById(R.id.dealer_distance_list);

		mCollectionList = (DealerListView) viewParent
				.findViewById(R.id.dealer_collection_list);

		initRadioGroup(null);
	}

	private String brandId;
	private String cityId;

	public synchronized void getData(String brandId, int orderType, String cityId) {
		// brandId and cityId must be non-null here. Because the state is 3 after setCollections, a
		// repeat call with the same brand and city still goes through.
		if(brandId.equals(this.brandId) && this.state == orderType && cityId.equals(this.cityId))
			return;
		this.brandId = brandId;
		this.cityId = cityId;
		setState(orderType);
		// Only types 0 and 2 start a request; other types only change visibility.
		if (orderType == 0)
			mPriceList.getData(brandId, orderType, false, cityId);
		else if (orderType == 2)
			mDistanceList.getData(brandId, orderType, false, cityId);
	}

	private RadioGroup rd_dealer;

	private void initRadioGroup(Integer checkId) {
		rd_dealer = (RadioGroup) viewParent.findViewById(R.id.rg_dealer);
		// The listener is removed before check(), so selecting a button from setState does not
		// fire onCheckedChanged and start another getData.
		rd_dealer.setOnCheckedChangeListener(null);
		if (checkId != null)
			rd_dealer.check(checkId);
		rd_dealer
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Any button other than by_price maps to type 2.
						if (checkedId == R.id.by_price) {
							getData(brandId, 0, cityId);
						} else {
							getData(brandId, 2, cityId);
						}
					}
				});
		rd_dealer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	private void setState(int state) {
		this.state = state;
		if (state == 0) {
			rd_dealer.setVisibility(View.VISIBLE);
			mPriceList.setVisibility(View.VISIBLE);
			mDistanceList.setVisibility(View.GONE);
			mCollectionList.setVisibility(View.GONE);
			initRadioGroup(viewParent.findViewById(R.id.by_price).getId());
		} else if (state == 2) {
			rd_dealer.setVisibility(View.VISIBLE);
			mDistanceList.setVisibility(View.VISIBLE);
			mPriceList.setVisibility(View.GONE);
			mCollectionList.setVisibility(View.GONE);
			initRadioGroup(viewParent.findViewById(R.id.by_distance).getId());
		} else {
			rd_dealer.setVisibility(View.GONE);
			mPriceList.setVisibility(View.GONE);
			mDistanceList.setVisibility(View.GONE);
			mCollectionList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 添加点击事件
	 * 
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		mPriceList.setOnItemClickListener(itemClickListener);
		mDistanceList.setOnItemClickListener(itemClickListener);
		mCollectionList.setOnItemClickListener(itemClickListener);
	}

	public void setCollections(List<Dealer> mCollections) {
		setState(3);
		mCollectionList.getListView().setVisibility(View.VISIBLE);
		mCollectionList.changeLoadedState(false, false, false);
		// Each call replaces the list's adapter with a new one in collection mode.
		DealerPriceAdapter mDealerCollectionAdapter = new DealerPriceAdapter(mContext);
		mDealerCollectionAdapter.setCollection(true);
		mCollectionList.setAdapter(mDealerCollectionAdapter);
		mDealerCollectionAdapter.setDate(mCollections);
	}

	public boolean isShownCollection() {
		// True after setCollections until a getData call switches to type 0 or 2.
		return mCollectionList.getVisibility() == View.VISIBLE;
	}
}
