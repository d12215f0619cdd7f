/*
 * Shows the car list for one brand. getData posts a CarsRequestAction with the brand id, and its
 * callbacks switch between the loading, error and list views through the Handler. A failed load
 * leaves an error panel whose click repeats the request for the last brand. setCollections fills
 * the same list from a supplied list without any request.
 */
package com.raldero.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.action.CarsRequestAction;
import com.raldero.adapter.Sliding_Cars_Adapter;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.IBaseAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarsView extends LinearLayout {

	public CarsView(Context context) {
		super(context);
		init(context);
	}

	private Context mContext;
	private View viewParent;
	private ListView mCarsList;
	private Sliding_Cars_Adapter mCarsAdapter;

	private void init(Context context) {
		mContext = context;
		viewParent = LayoutInflater.from(context).inflate(
				R.layout.cars_view, this);
		mCarsAdapter = new Sliding_Cars_Adapter(context);
		mCarsList = (ListView) viewParent.findViewById(R.id.carsList);
		mCarsList.setAdapter(mCarsAdapter);
		mCarsList.setVerticalScrollBarEnabled(false);
	}

	/**
	 * 添加点击事件
	 * 
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		mCarsList.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Bound to the constructing thread's Looper; callbacks post through it so the view changes run
	 * on that thread.
	 */
	private Handler mHandler = new Handler();
	private String brandId;
	/**
	 * brandId is saved before the request so the reload click can retry the same brand.
	 */
	public synchronized void getData(String mBrandID) {
		brandId = mBrandID;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("brandId", mBrandID);

		ActionController.post(mContext, CarsRequestAction.class, params,
				new IBaseAction.IDefaultCallBack() {

					@Override
					public void onStart() {
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								changeLoadedState(true, false);
								mCarsList.setVisibility(View.GONE);
							}
						});
					}

					@Override
					public void onFinish(Map<String, Object> resultMap) {
						final Object objectCarList = resultMap.get("CARS_LIST");

						// When the result has no CARS_LIST entry nothing is posted, so the loading
						// panel shown by onStart stays visible.
						if (objectCarList != null) {
							mHandler.post(new Runnable() {

								@Override
								public void run() {
									changeLoadedState(false, false);
									mCarsList.setVisibility(View.VISIBLE);
									mCarsList.requestFocus();
									mCarsAdapter.setData((List) objectCarList);
									// An empty list still replaces the adapter data; a short toast
									// tells the user nothing matched.
									if(mCarsAdapter.getCount() <= 0){
										Toast.makeText(mContext, R.string.car_filter_empty_text, Toast.LENGTH_SHORT).show();
									}
								}
							});
						}

					}

					@Override
					public void onFailure(int resourceID) {
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								changeLoadedState(false, true);
							}
						});
					}

				}, true);

	}

	private LinearLayout mLoadingC;
	private LinearLayout mLoadingError;

	private void changeLoadedState(boolean showloading, boolean showError) {
		// Both panels are looked up on first use, and the reload listener is attached once at that
		// point.
		if (mLoadingC == null) {
			mLoadingC = (LinearLayout) viewParent.findViewById(R.id.loadingC);
		}
		if (mLoadingError == null) {
			mLoadingError = (LinearLayout) viewParent
					.findViewById(R.id.loadingError);
			mLoadingError.setOnClickListener(mReloadClickListener);
		}
		mLoadingC.setVisibility(showloading ? VISIBLE : GONE);
		mLoadingError.setVisibility(showError ? VISIBLE : GONE);
	}

	private OnClickListener mReloadClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			getData(brandId);
		}
	};

	public String getBrandId() {
		return brandId;
	}
	
	/**
	 * Hides both panels and shows the list directly, with no request and no change to brandId.
	 */
	public void setCollections(List mCollections){
		changeLoadedState(false, false);
		mCarsList.setVisibility(View.VISIBLE);
		mCarsList.requestFocus();
		mCarsAdapter.setData(mCollections);
	}
	
	public boolean isShownCollection(){
		return mCarsAdapter.isShownCollection();
	}
}
