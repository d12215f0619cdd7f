/*
 * Hosts two tabs, GoldDealerPage and CheapDealerPage, and lets the user pick a city and a car
 * series for those tabs to list dealers for. Selections come back through onActivityResult by
 * request code: 0 from BrandPage, which chains straight into CarsPage as request 1, and 2 from
 * ProvincePage. The chosen city ID, city name and series ID live in fields and reach the tabs only
 * as extras of the "com.raldero.city.changed" broadcast that changeDealerPage sends. The radio
 * buttons switch tabs and resend that broadcast.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.raldero.application.AppApplication;
import com.raldero.common.base.BaseTabPage;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.City;

/**
 * FourSQueryPage:四S查询
 *
 */
public class FourSQueryPage extends BaseTabPage {
	private LinearLayout mDealerC;
	/**
	 * 选择品牌名称
	 */
	private TextView mSelectBrand;

	private RadioButton mGoldDealer;
	private RadioButton mCheapDealer;
	
	/**
	 * 品牌ID
	 */
	private String mBrandID;
	/**
	 * 品牌名称
	 */
	private String mBrandName;
	/**
	 * 车系Id
	 */
	private String mCarsID;
	/**
	 * Starts at "1", the same fallback changeDealerPage uses, so brand selection is not blocked
	 * before a city is picked.
	 */
	private String mCityID="1";
	private String mCityName;

	/*
	 * 选择品牌
	 */
	private View.OnClickListener mSelectBrandClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (HOUtils.isEmpty(mCityID)) {
				showToast(R.string.city_is_empty_text);
			} else {
				Intent intent = new Intent(FourSQueryPage.this, BrandPage.class);
				intent.putExtra("FOUR_S_QUERY", true);
				startActivityForResult(intent, 0);
			}
		}
	};

	/*
	 * 选择城市
	 */
	private View.OnClickListener mCityChangedClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(FourSQueryPage.this, ProvincePage.class);
			startActivityForResult(intent, 2);
		}
	};

	/*
	 * 金牌4S店
	 */
	private View.OnClickListener mGoldDealerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tab 0 is the gold dealer tab added first in initTab; the broadcast is sent again so
			// the tab now shown gets the current selection.
			getTabHost().setCurrentTab(0);
			changeDealerPage();
		}
	};

	/*
	 * 低价经销商
	 */
	private View.OnClickListener mCheapDealerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getTabHost().setCurrentTab(1);
			changeDealerPage();
		}
	};

	@Override
	public void initUI() {
		setContentView(R.layout.dealer_page);
		showCommonTitle(getString(R.string.brand_title_text));
		// 添加城市选择按钮
		showCommonButton(R.drawable.top_btn_selector,getString(R.string.default_city), mCityChangedClickListener);

		mDealerC = (LinearLayout) findViewById(R.id.dealerC);
		mDealerC.setVisibility(View.VISIBLE);
		mSelectBrand = (TextView) findViewById(R.id.selectBrand);
		mSelectBrand.setOnClickListener(mSelectBrandClickListener);
		mGoldDealer = (RadioButton) findViewById(R.id.goldDealer);
		mGoldDealer.setOnClickListener(mGoldDealerClickListener);
		mCheapDealer = (RadioButton) findViewById(R.id.cheapDealer);
		mCheapDealer.setOnClickListener(mCheapDealerClickListener);
	}

	@Override
	public void initTab() {
		Intent goldDealerIntent = new Intent(this, GoldDealerPage.class);
		TabHost.TabSpec goldDealerTabSpec = getTabHost()
				.newTabSpec("GOLD_DEALER")
				.setIndicator("GOLD_DEALER")
				.setContent(goldDealerIntent);
		getTabHost().addTab(goldDealerTabSpec);
		Intent cheapDealerIntent = new Intent(this, CheapDealerPage.class);
		TabHost.TabSpec cheapDealerTabSpec = getTabHost()
				.newTabSpec("CHEAP_DEALER")
				.setIndicator("CHEAP_DEALER")
				.setContent(cheapDealerIntent);
		getTabHost().addTab(cheapDealerTabSpec);
		// The gold dealer tab is shown first.
		getTabHost().setCurrentTab(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				mBrandID = data.getStringExtra("brandId");
				mBrandName = data.getStringExtra("BRAND_NAME");
				// A new brand clears the old series so a stale series ID is not broadcast with it.
				mCarsID = "";
				// Opens CarsPage right away for the chosen brand, so brand and series are picked
				// as one step.
				toSelectCar();
				break;
			case 1:
				mCarsID = data.getStringExtra("CARS_ID");
				String carsName = data.getStringExtra("CARS_NAME");
				mCityName = data.getStringExtra("LocalityName");
				mSelectBrand.setText(carsName);
				// Once a series is chosen the tabs are told at once, together with the current
				// city.
				changeDealerPage();
				break;
			case 2:
				City city = (City) data.getParcelableExtra("CITY");
				mCityID = city.getId();
				// 保存当前的城市ID，后面要用
				AppApplication.CITYS_ID = mCityID;
				mCityName = city.getName();
				mRightBtn.setText(mCityName);
				// With no series chosen there is nothing for the tabs to list, so the broadcast
				// waits until a series is picked.
				if(!HOUtils.isEmpty(mCarsID)){//已选车型则跳转经销商列表
					changeDealerPage();
				}
				break;
			}
		}else if(requestCode==1){
			// Backing out of CarsPage (request 1 without RESULT_OK) also drops the chosen brand.
			mBrandID = "";
			mBrandName = "";
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void toSelectCar() {
		if (HOUtils.isEmpty(mBrandID)) {
			showToast(R.string.brand_is_empty_text);
		} else {
			Intent intent = new Intent(FourSQueryPage.this, CarsPage.class);
			intent.putExtra("brandId", mBrandID);
			intent.putExtra("BRAND_NAME", mBrandName);
			intent.putExtra("FOUR_S_QUERY", true);
			startActivityForResult(intent, 1);
		}
	}

	private void changeDealerPage() {
		// 发送改变城市ID的广播
		Intent intent = new Intent("com.raldero.city.changed");
		// An empty city ID falls back to "1" before it is sent.
		if (HOUtils.isEmpty(mCityID)) {
			mCityID = String.valueOf(1);
		}
		intent.putExtra("CITY_ID", mCityID);
		intent.putExtra("LocalityName", mCityName);
		intent.putExtra("CARS_ID", mCarsID);
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
