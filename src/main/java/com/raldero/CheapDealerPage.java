/*
 * Lists dealers for a car series or model in a city through DealerRequestAction, and opens
 * DealerDetailPage for a tapped dealer. initData reads the series and model ids and requests
 * dealers for AppApplication.CITYS_ID. When neither id is set, it shows the empty list straight
 * away instead. It then registers a receiver for com.raldero.city.changed; each broadcast clears
 * the list and requests again for the new city. The receiver stays registered until onDestroy.
 * isAlive is true only between onResume and onPause and keeps the empty-result toast off while the
 * page is not in front.
 */
package com.raldero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldero.action.DealerRequestAction;
import com.raldero.adapter.CheapDealerAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Dealer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheapDealerPage extends BasePage{
	private String mCarsID = null;
	private String mModelsID = null;
	private CheapDealerAdapter mCheapDealerAdapter = null;
	private ListView mDealerList = null;
	private LinearLayout mLoadingC = null;
	/**
	 * Set in onResume and cleared in onPause; the empty-list toast reads it.
	 */
	private boolean isAlive = false;
	/**
	 * Set only by the city broadcast, so it stays null until one arrives and is then passed on as
	 * the LocalityName extra.
	 */
	private String mCityName;
	/**
	 * 设置Adapter，并为list设置该Adapter。设置点击监听
	 */
	@Override
	public void initUI() {
		setContentView(R.layout.cheap_dealer_page);
		mCheapDealerAdapter = new CheapDealerAdapter(this);
		mDealerList = (ListView)findViewById(R.id.dealerList);
		mDealerList.setAdapter(mCheapDealerAdapter);
		mDealerList.setVerticalScrollBarEnabled(false);
		mDealerList.setOnItemClickListener(mDealerListItemClickListener);
		mLoadingC = (LinearLayout)findViewById(R.id.loadingC);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		mCarsID = intent.getStringExtra("CARS_ID");
		mModelsID = intent.getStringExtra("MODELS_ID");
		// With neither id set no request is made; the page just shows the empty list.
		if (HOUtils.isEmpty(mCarsID) && HOUtils.isEmpty(mModelsID)) {
			mLoadingC.setVisibility(View.GONE);
			mDealerList.setVisibility(View.VISIBLE);
		} else {
			requestDealers(AppApplication.CITYS_ID);
		}
		//注册广播，动作为city.changed时，广播接收者mCityChangedBroadcastReceiver将接收数据
		IntentFilter intentFilter=new IntentFilter("com.raldero.city.changed");    
	    // Registered in both branches, so a page opened without ids still refetches when a city
	    // change arrives.
	    registerReceiver(mCityChangedBroadcastReceiver,intentFilter);
		
	}
	
	/**
	 * 发送请求，获取数据。
	 */
	private void requestDealers(String cityID){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("seriesId", mCarsID);
		params.put("modelId", mModelsID);
		params.put("cityId", cityID);
		// memberType is always sent as an empty string.
		params.put("memberType", "");
		ActionController.post(this, DealerRequestAction.class, params, new IBaseAction.IDefaultCallBack() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFinish(Map<String, Object> resultMap) {
				final Object object = resultMap.get("DEALER_LIST");
				// With no DEALER_LIST nothing is posted, and the loading panel stays visible.
				if (object != null) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							mLoadingC.setVisibility(View.GONE);
							mDealerList.setVisibility(View.VISIBLE);
							mCheapDealerAdapter.setDate((List<Dealer>)object);
							// The toast appears only while the page is in the foreground, because
							// isAlive is false after onPause.
							if (mCheapDealerAdapter.getCount() <= 0) {
								if (isAlive) {
									showToast(R.string.search_brand_empty);
								}
							}
						}
					});
				}
			}
			
			@Override
			public void onFailure(int resourceID) {
				showToast(resourceID);
			}
		}, true);
	}
	
	
	/**
	 * 列表数据的监听事件
	 */
	private AdapterView.OnItemClickListener mDealerListItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(CheapDealerPage.this, DealerDetailPage.class);
			Dealer dealer = (Dealer)mCheapDealerAdapter.getItem(position);
			intent.putExtra("LocalityName", mCityName);
			// Passing Dealer as an extra requires it to be Serializable or Parcelable.
			intent.putExtra("DEALER", dealer);
			startActivity(intent);
		}
	};
	
	@Override
	protected void onResume() {
		isAlive = true;
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		isAlive = false;
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mCityChangedBroadcastReceiver);
	}
	
	private BroadcastReceiver mCityChangedBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// CityPage's broadcast carries no extras: its city is the one AppApplication holds.
			String mCityID = intent.hasExtra("CITY_ID") ? intent.getStringExtra("CITY_ID") : AppApplication.CITYS_ID;
			// The CityPage broadcasts carry no LocalityName, so each of them resets mCityName to
			// null.
			mCityName = intent.getStringExtra("LocalityName");
			String carsID = intent.getStringExtra("CARS_ID");
			// The series id is replaced only by a non-empty one from the broadcast; the model id
			// is always kept.
			if (!HOUtils.isEmpty(carsID)) {
				mCarsID = carsID;
			}
			mLoadingC.setVisibility(View.VISIBLE);
			mDealerList.setVisibility(View.GONE);
			// The old city's dealers are cleared and loading is shown before the new request, so
			// stale rows never sit under the new city.
			mCheapDealerAdapter.clearDate();
			requestDealers(mCityID);
		}
	};
}
