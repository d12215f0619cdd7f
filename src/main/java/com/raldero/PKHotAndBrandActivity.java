/*
 * Hosts a brand list and a hot-series list as fragments that take turns in R.id.frame_models,
 * starting with the brand list once initData has the FragmentManager. The "ClassName" extra is
 * kept, and getClassName gives it out. Results from screens started from here come back through
 * onActivityResult: result 11 closes this screen, and request 10 with result 12 passes the data on
 * to this screen's own caller.
 */
package com.raldero;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.fragments.BrandsFragment;
import com.raldero.fragments.HotCarSeriesFragment;

import lc.smart.android.helper.DebugHelper;

/**
 * 热门车系表 品牌OR更多
 * 
 */

public class PKHotAndBrandActivity extends RaldeRoBaseActivity {
	static final String TAG = PKHotAndBrandActivity.class.getName();
	// 控件声明
	TextView tabHot;// 热门
	TextView tabBrand;// 品牌车系
	TextView tabThird;
	// 数据声明
	private FragmentManager fragmentManager;
	/**
	 * Read from the "ClassName" extra in initData and can be replaced through setClassName;
	 * getClassName returns the current value.
	 */
	private String className;// 类名，用于判断车型票选的来源
	private BrandsFragment brandsFragment;// 品牌表
	private HotCarSeriesFragment hotSeriesFragment;// 热门车系表

	// 事件处理
	private View.OnClickListener tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every tap first resets the brand and third tab styles, then the matching case
			// applies that tab's action.
			initHotAndBrand();
			switch (v.getId()) {
			case R.id.ibt_bottom_right:// 跳转到已选车型界面
				Intent intent = new Intent(getApplicationContext(),
						PKListActivity.class);
				startActivity(intent);
				break;

			case R.id.txtv_tab_hot:
				loadHotSeriesFragment();
				break;
			case R.id.txtv_tab_brand:
				tabBrand.setTextColor(getResources().getColor(R.color.txt_color_theme));
				tabBrand.setBackgroundResource(0);
				loadBrandsFragment();
				break;

			case R.id.txtv_tab_movie:
				break;

			}

		}
	};

	public void setClassName(String className) {
		this.className = className;
	}

	public void initHotAndBrand() {
		DebugHelper.v(TAG, "initHotAndBrand called!");
		 //初始化TabButton色彩
		tabBrand.setTextColor(getResources().getColor(R.color.txt_color_theme));
		tabBrand.setBackgroundResource(0) ;
		tabThird.setTextColor(getResources().getColor(R.color.txt_color_theme));
		tabThird.setBackgroundResource(0) ;
	
		
	}

	@Override
	public void initViews() {
		super.initViews();
		tabHot = (TextView) this.findViewById(R.id.txtv_tab_hot);
		tabHot.setOnClickListener(tabClickListener);
		tabBrand = (TextView) this.findViewById(R.id.txtv_tab_brand);
		tabBrand.setOnClickListener(tabClickListener);
		tabThird = (TextView) this.findViewById(R.id.txtv_tab_movie);
		tabThird.setOnClickListener(tabClickListener);

	}

	@Override
	public void initData() {
		super.initData();
	
		className = this.getIntent().getStringExtra("ClassName");
		// Must be set before loadBrandsFragment runs and before any tab is tapped, since both
		// fragment loaders use it.
		fragmentManager = this.getSupportFragmentManager();
		
		loadBrandsFragment();
	}

	@Override
	public void initUI() {
		this.setContentView(R.layout.activity_choose);
		super.initUI();
	}

	// 自定义

	/**
	 * 品牌Fragment构造方法
	 */
	public void loadBrandsFragment() {
		DebugHelper.v(TAG, "loadModel called!");
		if (brandsFragment == null) {
			// Each fragment is created once and reused, so switching tabs brings back the same
			// instance; replace removes whichever one was shown.
			brandsFragment = new BrandsFragment(this);
		}
		// commitAllowingStateLoss lets the swap go through even after the activity state was
		// saved, at the cost that the swap may be lost when that state is restored.
		fragmentManager.beginTransaction().replace(R.id.frame_models, brandsFragment)
				.commitAllowingStateLoss();

	}

	/**
	 * PK热门车系构造方法
	 */
	public void loadHotSeriesFragment() {
		DebugHelper.v(TAG, "loadModel called!");
		if (hotSeriesFragment == null) {
			hotSeriesFragment = new HotCarSeriesFragment(this);
		}
		fragmentManager.beginTransaction().replace(R.id.frame_models, hotSeriesFragment)
				.commitAllowingStateLoss();

	}
	
	/**
	 * 返回类名
	 * 
	 * @return 类名
	 */
	public String getClassName() {

		return className;
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		DebugHelper.i(TAG, "arg0:" + arg0 + " arg1:" + arg1);
		
		// Result 11 closes this screen whatever the request code, and it is checked before the 10
		// and 12 case.
		if (arg1 == 11) {
			this.finish();
		}
		//热门车系回调结果处理
		else if(arg0==10
				&&arg1==12){
			// Passes the data on unchanged with code 12, so the caller gets the same code it would
			// get from the picker itself.
			this.setResult(arg1, arg2);
			finish();	
		}

	
		super.onActivityResult(arg0, arg1, arg2);
	}

}
