/*
 * Collects a quick car search (price band, car class and an optional maker type) and opens
 * CarsFilterResultPage with the matching codes. The price buttons are split across two RadioGroups
 * that act as one, and each check maps a button to a string code and a position index. Only the
 * indices persist: initData reads them from "SELECT_CAR_CONFIG" and checks the matching buttons,
 * which fires the listeners and so restores the codes too, and saveConfig writes them back when
 * Back is pressed. The page must be started with a "MENUHANDLER" extra, as SelectCarGroup does,
 * because its title button asks that handler to rotate to the brand page.
 */
package com.raldero;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raldero.common.base.BasePage;
import com.raldero.utils.PreferencesUtils;
import com.raldero.view.anim.ITabHostMenuHandler;

/**
 * 快捷选车界面
 */
public class SelectCarPage extends BasePage {
	private RadioGroup price_group1;
	private RadioGroup price_group2;
	private RadioButton price8;
	private RadioButton price812;
	private RadioButton price1218;
	private RadioButton price1825;
	private RadioButton price2540;
	private RadioButton price4080;
	private RadioButton price80;
	private RadioGroup carModels;
	private RadioButton car;
	private RadioButton suv;
	private RadioButton racingCar;
	private RadioGroup carType;
	private RadioButton liberty;
	private RadioButton jointVenture;
	private RadioButton entrance;

	private Button search;
	
	private ITabHostMenuHandler tabHostMenuHandler;
	
	/**
	 * These positions are what get saved to preferences: priceIndex runs 0 to 6 across both price
	 * groups, carModelsIndex runs 0 to 2, and companyTypeIndex runs 0 to 2, or -1 for no maker
	 * type.
	 */
	private int priceIndex;
	private int carModelsIndex;
	private int companyTypeIndex;
	
	private String mPriceInterval = "2";
	private String mLevelID = "99"; //默认轿车
	private String mCompanyType = null;//默认不限
	
	/**
	 * Set by the maker group's check listener and read by the buttons' click listener, to tell a
	 * new check apart from a tap on the button that is already checked.
	 */
	private boolean isCompanyCheckChanged = false;

	private RadioGroup.OnCheckedChangeListener onPriceCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int id = group.getId();
			if (id==price_group1.getId()) {
				if (!price_group1.isSelected()) {
					//将另一个分组置空
					price_group2.setOnCheckedChangeListener(null);
					price_group2.clearCheck();
					price_group2.setOnCheckedChangeListener(onPriceCheckedChangeListener);
				}
			} else {
				if (!price_group2.isSelected()) {
					//将另一个分组置空
					price_group1.setOnCheckedChangeListener(null);
					price_group1.clearCheck();
					price_group1.setOnCheckedChangeListener(onPriceCheckedChangeListener);
				}
			}
			// A cleared group reports checkedId -1, which matches no button and leaves
			// mPriceInterval and priceIndex as they were.
			if (checkedId==price8.getId()) {
				mPriceInterval = "2";
				priceIndex = 0;
			} else if (checkedId==price812.getId()) {
				mPriceInterval = "3";
				priceIndex = 1;
			} else if (checkedId==price1218.getId()) {
				mPriceInterval = "4";
				priceIndex = 2;
			} else if (checkedId==price1825.getId()) {
				mPriceInterval = "5";
				priceIndex = 3;
			} else if (checkedId==price2540.getId()) {
				mPriceInterval = "6";
				priceIndex = 4;
			} else if (checkedId==price4080.getId()) {
				mPriceInterval = "7";
				priceIndex = 5;
			} else if (checkedId==price80.getId()) {
				mPriceInterval = "8";
				priceIndex = 6;
			}
		}
	};
	
	private RadioGroup.OnCheckedChangeListener onCarModelCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId==car.getId()) {
				mLevelID = "99";
				carModelsIndex = 0;
			} else if (checkedId==suv.getId()) {
				mLevelID = "7";
				carModelsIndex = 1;
			} else if (checkedId==racingCar.getId()) {
				mLevelID = "8";
				carModelsIndex = 2;
			}
		}
	};
	
	private RadioGroup.OnCheckedChangeListener onCarTypeCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			isCompanyCheckChanged = true;
			if (checkedId == liberty.getId()) {
				mCompanyType ="1";
				companyTypeIndex = 0;
			} else if (checkedId == jointVenture.getId()) {
				mCompanyType ="2";
				companyTypeIndex = 1;
			} else if (checkedId == entrance.getId()) {
				mCompanyType ="0";
				companyTypeIndex = 2;
			}
		}
	};
	
	private View.OnClickListener mCompanyOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A RadioButton's check listener runs before its click listener, so a tap that changes
			// the check sets the flag and this branch resets it. A tap on the button that is
			// already checked fires no check change, so the group is cleared and mCompanyType goes
			// back to null; this lets the user undo the maker choice.
			if (isCompanyCheckChanged) {
				isCompanyCheckChanged = false;
			} else {
				carType.setOnCheckedChangeListener(null);
				carType.clearCheck();
				carType.setOnCheckedChangeListener(onCarTypeCheckedChangeListener);
				mCompanyType = null;
				companyTypeIndex = -1;
			}
		}
	};
	
	private View.OnClickListener onSearchClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent(SelectCarPage.this,
					CarsFilterResultPage.class);
			intent.putExtra("priceId", mPriceInterval);
			intent.putExtra("levelId", mLevelID);
			// mCompanyType may be null here, meaning no maker type was chosen.
			intent.putExtra("companyType",mCompanyType);
			startActivity(intent);
		}

	};
	
	@Override
	public void initUI() {
		setContentView(R.layout.fast_select_page);
		
		// getExtras() is read without a null check, so the starting intent must carry extras.
		tabHostMenuHandler = (ITabHostMenuHandler) getIntent().getExtras().getSerializable("MENUHANDLER");
		
		showCommonTitle("快捷选车");
		showRightBtn(R.drawable.top_btn_selector, "品牌选车", mChangePageListener);
		
		//价格
		price_group1 = (RadioGroup) findViewById(R.id.radio_group_price1);
		price8 = (RadioButton) findViewById(R.id.price8);
		price812 = (RadioButton) findViewById(R.id.price812);
		price1218 = (RadioButton) findViewById(R.id.price1218);
		price1825 = (RadioButton) findViewById(R.id.price1825);

		// The price listener is set only after clearCheck, so the clear does not run it.
		price_group1.clearCheck();
		price_group1.setOnCheckedChangeListener(onPriceCheckedChangeListener);

		price_group2 = (RadioGroup) findViewById(R.id.radio_group_price2);
		price2540 = (RadioButton) findViewById(R.id.price2540);
		price4080 = (RadioButton) findViewById(R.id.price4080);
		price80 = (RadioButton) findViewById(R.id.price80);
		
		price_group2.clearCheck();
		price_group2.setOnCheckedChangeListener(onPriceCheckedChangeListener);

		//车型
		carModels = (RadioGroup) findViewById(R.id.radio_group_car_model);
		car = (RadioButton) findViewById(R.id.smallcar);
		suv = (RadioButton) findViewById(R.id.suv);
		racingCar = (RadioButton) findViewById(R.id.racingcar);
		carModels.setOnCheckedChangeListener(onCarModelCheckedChangeListener);

		//厂商
		carType = (RadioGroup) findViewById(R.id.radio_group_car_type);
		liberty = (RadioButton) findViewById(R.id.liberty);
		jointVenture = (RadioButton) findViewById(R.id.jointVenture);
		entrance = (RadioButton) findViewById(R.id.entrance);
		carType.setOnCheckedChangeListener(onCarTypeCheckedChangeListener);
		liberty.setOnClickListener(mCompanyOnclickListener);
		jointVenture.setOnClickListener(mCompanyOnclickListener);
		entrance.setOnClickListener(mCompanyOnclickListener);
		
		search = (Button) findViewById(R.id.search);
		search.setOnClickListener(onSearchClickListener);
	}

	@Override
	public void initData() {
		priceIndex = PreferencesUtils.getIntPreference(this, "SELECT_CAR_CONFIG", "PRICE_INDEX", 0);
		carModelsIndex = PreferencesUtils.getIntPreference(this, "SELECT_CAR_CONFIG", "MODELS_INDEX", 0);
		companyTypeIndex = PreferencesUtils.getIntPreference(this, "SELECT_CAR_CONFIG", "COMPANY_TYPE_INDEX", -1);
		
		// Indices up to the last child of price_group1 address that group; larger ones are shifted
		// by its child count into price_group2. With four buttons in the first group, index 5
		// selects child 1 of price_group2.
		if (priceIndex<=price_group1.getChildCount()-1) price_group1.check(price_group1.getChildAt(priceIndex).getId());
		else price_group2.check(price_group2.getChildAt(priceIndex-price_group1.getChildCount()).getId());

		// check() runs onCarModelCheckedChangeListener, so mLevelID follows the restored index; a
		// stored index must be within the group's child count.
		carModels.check(carModels.getChildAt(carModelsIndex).getId());
		// -1 means no maker type, so the group stays cleared and mCompanyType stays null.
		if (companyTypeIndex!=-1) carType.check(carType.getChildAt(companyTypeIndex).getId());
		else carType.clearCheck();
	}
	
	private View.OnClickListener mChangePageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Position 1 makes SelectCarGroup swap in BrandPage, and 0 to -90 is the turn of the
			// outgoing page.
			tabHostMenuHandler.applyRotation(1, 0, -90);
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown = false;
		// Only the first Back press, not its auto-repeats, saves the indices and closes the page;
		// every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			saveConfig();
			finish();
			onKeyDown = true;
		}
		return onKeyDown;
	}

	private void saveConfig() {
		PreferencesUtils.setIntPreferences(this, "SELECT_CAR_CONFIG", "PRICE_INDEX", priceIndex);
		PreferencesUtils.setIntPreferences(this, "SELECT_CAR_CONFIG", "MODELS_INDEX", carModelsIndex);
		PreferencesUtils.setIntPreferences(this, "SELECT_CAR_CONFIG", "COMPANY_TYPE_INDEX", companyTypeIndex);
	}
	
}
