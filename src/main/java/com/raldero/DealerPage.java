/*
 * Shows a dealer list as two tabs, each a child activity (GoldDealerPage and CheapDealerPage)
 * launched with this page's CARS_ID and MODELS_ID extras. Two radio buttons switch to tab 0 or tab
 * 1, matching the order in which initTab adds them. The title-bar button opens ProvincePage for a
 * result. A returned City updates AppApplication.CITYS_ID and the button label, then broadcasts
 * "com.raldero.city.changed" with the city id and name.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.raldero.application.AppApplication;
import com.raldero.common.base.BaseTabPage;
import com.raldero.data.City;

/**
 * 经销商列表页
 */
public class DealerPage extends BaseTabPage {

	private RadioButton mGoldDealer;
	private RadioButton mCheapDealer;

	@Override
	public void initUI() {
		setContentView(R.layout.dealer_page);
		showCommonTitle(getString(R.string.brand_title_text));
		showCommonButton(R.drawable.top_btn_selector,
				getString(R.string.default_city), mCityChangedClickListener);
		mGoldDealer = (RadioButton) findViewById(R.id.goldDealer);
		mGoldDealer.setOnClickListener(mGoldDealerClickListener);
		mCheapDealer = (RadioButton) findViewById(R.id.cheapDealer);
		mCheapDealer.setOnClickListener(mCheapDealerClickListener);
	}

	@Override
	public void initTab() {
		Intent intent = getIntent();
		String carsID = intent.getStringExtra("CARS_ID");
		String modelsID = intent.getStringExtra("MODELS_ID");
		
		Intent goldDealerIntent = new Intent(this, GoldDealerPage.class);
		goldDealerIntent.putExtra("CARS_ID", carsID);
		goldDealerIntent.putExtra("MODELS_ID", modelsID);
		TabHost.TabSpec goldDealerTabSpec = getTabHost()
				.newTabSpec("GOLD_DEALER").setIndicator("GOLD_DEALER")
				.setContent(goldDealerIntent);
		getTabHost().addTab(goldDealerTabSpec);

		Intent cheapDealerIntent = new Intent(this, CheapDealerPage.class);
		cheapDealerIntent.putExtra("CARS_ID", carsID);
		cheapDealerIntent.putExtra("MODELS_ID", modelsID);
		TabHost.TabSpec cheapDealerTabSpec = getTabHost()
				.newTabSpec("CHEAP_DEALER").setIndicator("CHEAP_DEALER")
				.setContent(cheapDealerIntent);
		getTabHost().addTab(cheapDealerTabSpec);

		// The gold tab is added first, so index 0 is gold and 1 is cheap; the radio listeners
		// depend on this order.
		getTabHost().setCurrentTab(0);
	}

	private View.OnClickListener mCityChangedClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(DealerPage.this,
					ProvincePage.class);
			// onActivityResult does not check request code 2; it handles any RESULT_OK result that
			// carries a "CITY" extra.
			startActivityForResult(intent,
					2);
		}
	};

	private View.OnClickListener mGoldDealerClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			getTabHost().setCurrentTab(0);
		}
	};

	private View.OnClickListener mCheapDealerClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			getTabHost().setCurrentTab(1);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			City city = data.getParcelableExtra("CITY");
			String mCityName = city.getName();
			String mCityID = city.getId();
			// The city id is stored globally for pages that read it later. The broadcast tells
			// receivers registered for "com.raldero.city.changed" about the change.
			AppApplication.CITYS_ID = mCityID;
			mRightBtn.setText(mCityName);
			Intent intent = new Intent("com.raldero.city.changed");
			intent.putExtra("CITY_ID", mCityID);
			intent.putExtra("LocalityName", mCityName);
			sendBroadcast(intent);
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
