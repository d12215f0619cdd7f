/*
 * Shows one car series, taken from the "CarSeries" extra, with three tabs whose fragments take
 * turns in one container. Each load method builds its fragment on first use, reuses it afterwards,
 * and replaces whatever the container holds. initData must set carSerie and fragmentManager before
 * loadCarFragment, which opens the car tab first. Tab clicks go to CarSeriesTabClickListener and
 * the title button to CarSeriesRightClickListener, both built with this activity; selectedTabId
 * starts on the car tab.
 */
package com.raldero;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.raldero.bean.CarSerie;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.fragments.CarOfCarSeriesInfroFragment;
import com.raldero.fragments.DealerOfCarSeriesInfoFragment;
import com.raldero.fragments.HQOfCarSeriesInfroFragment;

import lc.smart.android.helper.DebugHelper;

public class CarSeriesInforActivity extends RaldeRoBaseActivity {
	final String logTag=CarSeriesInforActivity.class.getName();
	private TextView rightTextView;
	
	TextView carTab, dealerTab,hqTab;
	/**
	 * Holds a view id of one of the tabs; the constructor sets it to the car tab.
	 */
	int selectedTabId;
	private FragmentManager fragmentManager;
	CarOfCarSeriesInfroFragment carFragment;
	private HQOfCarSeriesInfroFragment hqFragment;
	private DealerOfCarSeriesInfoFragment dealerFragment;

	CarSerie carSerie;
	

	private View.OnClickListener rightClickListener=new CarSeriesRightClickListener(this);
	private View.OnClickListener tabClickListener=new CarSeriesTabClickListener(this);
	
	
	/**
	 * R.id values are compile-time constants, so they can be read here before any layout exists.
	 */
	public CarSeriesInforActivity(){
		selectedTabId=R.id.car_of_car_series_tab;
	}

	
	/**
	 * Resets all three tab labels to white; it highlights none of them.
	 */
	public void initCarSeriesTab() {
		DebugHelper.v(logTag, "initCarSeriesTab called!");
		carTab.setTextColor(this.getResources().getColor(R.color.white));
		dealerTab.setTextColor(this.getResources().getColor(R.color.white));
		hqTab.setTextColor(this.getResources().getColor(R.color.white));
	}
	
	@Override
	public void initViews() {
		super.initViews();
		this.rightTextView=(TextView) findViewById(R.id.bar_right_title);
		this.rightTextView.setText("配置单");
		this.rightTextView.setVisibility(View.VISIBLE);
		this.rightTextView.setOnClickListener(this.rightClickListener);
		
		this.carTab=(TextView) findViewById(R.id.car_of_car_series_tab);
		this.dealerTab=(TextView) findViewById(R.id.dealer_of_car_series_tab);
		this.hqTab=(TextView) findViewById(R.id.hq_of_car_series_tab);

		this.carTab.setOnClickListener(tabClickListener);
		this.dealerTab.setOnClickListener(tabClickListener);
		this.hqTab.setOnClickListener(tabClickListener);
	}
	
	public void loadCarFragment(){
		DebugHelper.v(logTag, "loadCarOfCarSeriesInfroFragment called!");
		// The fragment is built once with carSerie as it is at that moment, and later calls reuse
		// the same instance.
		if(this.carFragment==null){
			carFragment=new CarOfCarSeriesInfroFragment(this, this.carSerie);
		}
		// commitAllowingStateLoss does not throw when called after the state has been saved, but
		// such a change can be lost if the activity is restored.
		this.fragmentManager.beginTransaction().replace(R.id.carseries_fragment_container, this.carFragment).commitAllowingStateLoss();
	}
	
	public void loadDealerFragment(){
		DebugHelper.v(logTag, "loadCompanyOfCarSeriesInfoFragment called!");		
		// Same lazy build-then-replace pattern as loadCarFragment, for the dealer tab.
		if(this.dealerFragment==null){
			dealerFragment=new DealerOfCarSeriesInfoFragment(this, this.carSerie);
		}
		this.fragmentManager.beginTransaction().replace(R.id.carseries_fragment_container, this.dealerFragment).commitAllowingStateLoss();
	}
	
	final void loadHqFragment(){
		DebugHelper.v(logTag, "loadHqOfCarSeriesInfoFragment called!");		
		// Same lazy build-then-replace pattern, for the hq tab.
		if(this.hqFragment==null){
			this.hqFragment=new HQOfCarSeriesInfroFragment(this, carSerie);
		}
		this.fragmentManager.beginTransaction().replace(R.id.carseries_fragment_container, this.hqFragment).commitAllowingStateLoss();
	}
	
	@Override
	public void initData() {	
		// carSerie is read before super.initData and before any fragment is built, since every
		// fragment is constructed with it.
		this.carSerie=(CarSerie) this.getIntent().getSerializableExtra("CarSeries");
		this.getRightButton().setText(carSerie.getName());
				
		super.initData();
		// The fragment manager must be set here, before loadCarFragment dereferences it.
		fragmentManager=getSupportFragmentManager();
		this.loadCarFragment();
	}
	
	@Override
	public void initUI() {
		this.setContentView(R.layout.car_series_infor);
		super.initUI();
	}
	
	@Override  
    protected void onActivityResult(int arg0, int arg1, Intent arg2) { 
	       DebugHelper.v(logTag, "onActivityResult called!");
	       DebugHelper.i(logTag, "arg0:"+arg0);
	       DebugHelper.i(logTag, "arg1:"+arg1);
	       // Only request code 8 returning result 100 is passed on to this activity's caller, and
	       // then the activity closes.
	       if(arg0==8 && arg1==100){
	    	   this.setResult(arg1);
	    	   this.finish();	    	   
	       }
	       super.onActivityResult(arg0, arg1, arg2);
	}
	
}
