/*
 * Shows three car-guide pages in a ViewPager, with a three-button RadioGroup acting as their tabs.
 * Each page is a NewsCarGuideFragment that gets its category as a "type" argument of 1, 2 or 3.
 * initUI sets the layout, and initViews wires the radio group and the pager to two listeners that
 * keep each other in step. initData builds the fragment list and attaches the adapter. Checking a
 * button moves the pager and swiping the pager checks the matching button; both paths end by
 * resetting the button text size.
 */
package com.raldero;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raldero.adapter.CarLevelFragmentPagerAdapter;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.fragments.NewsCarGuideFragment;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.helper.DebugHelper;

/**
 * <p>新车导购Activity
 *
 */
public class NewCarGuideActivity extends RaldeRoBaseActivity {

	static final String	TAG	= NewCarGuideActivity.class.getName();
	private RadioGroup	radioGroup;
	RadioButton			radioButton1, radioButton2, radioButton3;
	ViewPager			viewPager;

	/**
	 * Shared with the pager adapter, so list order fixes the page index: position 0 holds type 1,
	 * position 1 holds type 2 and position 2 holds type 3.
	 */
	private List<Fragment>						fragments		= new ArrayList<Fragment>();
	private CarLevelFragmentPagerAdapter		pagerAdapter	= null;

	/**
	 * Radio的checkedChangeListener事件
	 */
	private RadioGroup.OnCheckedChangeListener	checkedChangeListener	= new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkId) {
			DebugHelper.v(TAG, "onCheckedChanged called!");
			// Maps each button id to its page index; an id not among the three leaves the pager
			// where it is.
			if (checkId == R.id.new_car_guide_button1) {
				viewPager.setCurrentItem(0);
			} else if (checkId == R.id.new_car_guide_button2) {
				viewPager.setCurrentItem(1);
			} else if (checkId == R.id.new_car_guide_button3) {
				viewPager.setCurrentItem(2);
			}
			initRadioButtons();
		}
	};

	/**
	 * pageChangeListener事件
	 */
	private ViewPager.OnPageChangeListener	pageChangeListener	= new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int index) {
			DebugHelper.v(TAG, "onPageSelected called!");
			// Indexes 0 to 2 map to the three buttons, so the checked tab follows a swipe; any
			// other index changes nothing.
			if (index == 0) {
				radioGroup.check(R.id.new_car_guide_button1);
			} else if (index == 1) {
				radioGroup.check(R.id.new_car_guide_button2);
			} else if (index == 2) {
				radioGroup.check(R.id.new_car_guide_button3);
			}
			initRadioButtons();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * 初始化adapter
	 */
	public void setAdapter() {
		DebugHelper.v(TAG, "setAdapter called!");
		// Only the first call creates the adapter over the shared fragment list; later calls just
		// notify it, because it already holds that same list.
		if(pagerAdapter == null){
			pagerAdapter = new CarLevelFragmentPagerAdapter(getSupportFragmentManager(), fragments);
			viewPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		getTitleView().setText(R.string.guide_tv_title);
		radioGroup = (RadioGroup) findViewById(R.id.new_car_guide_radio);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		radioButton1 = (RadioButton) findViewById(R.id.new_car_guide_button1);
		radioButton2 = (RadioButton) findViewById(R.id.new_car_guide_button2);
		radioButton3 = (RadioButton) findViewById(R.id.new_car_guide_button3);
		viewPager = (ViewPager) findViewById(R.id.new_car_guide_viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	
	/**
	 * 重置RadioButton
	 */
	public void initRadioButtons() {
		DebugHelper.v(TAG, "initRB called!");
		radioButton1.setTextSize(14);
		radioButton2.setTextSize(14);
		radioButton3.setTextSize(14);
	}

	@Override
	public void initData() {
		super.initData();
		// i runs from 1 to 3, so the three fragments get type 1, 2 and 3 in page order.
		for (int i = 1; i < 4; i++) {
			NewsCarGuideFragment fragment = new NewsCarGuideFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("type", i);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		setAdapter();
	}

	@Override
	public void initUI() {
		// requestWindowFeature has to come before setContentView, because Android refuses feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_car_guide);
		super.initUI();
	}
}
