/*
 * Main screen with a bar of five tabs, each showing its own fragment in fragment_container.
 * initData finds the tab views, gets the fragment manager and opens the home fragment. selectedTab
 * and onActivityResult both first repaint every tab to its idle look via initTabs, then highlight
 * one tab, and swap fragments only when selectedTabId changes. Each load method builds its
 * fragment on first use and reuses it afterwards; the home, brands and price-down fragments also
 * receive the activity's handler from getmHandler. initUI runs some library setup calls before
 * setting the layout and registering updateListener.
 */
package com.raldero;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.fragments.BrandsFragment;
import com.raldero.fragments.HomeFragment2;
import com.raldero.fragments.OtherFragment;
import com.raldero.fragments.PKFragment;
import com.raldero.fragments.PriceDownFragment;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;

public class RaldeRoActivity extends RaldeRoBaseActivity {
	static final String logTag=RaldeRoActivity.class.getName();
	
	private TextView homeTab, brandsTab,pkTab,priceDownTab,otherTab;
	LinearLayout tabContainer;
	/**
	 * Holds the view id of the tab in view; comparing against it avoids reloading the fragment
	 * already shown.
	 */
	private int selectedTabId;
	private FragmentManager fragmentManager;
	private HomeFragment2 homeFragment;
	private BrandsFragment brandsFragment;
	private PKFragment pkFragment;
	private PriceDownFragment priceDownFragment;
	private OtherFragment otherFragment;
	

	private IUpdateData updateListener=new RaldeRoUpdateListener(this);
	/**
	 * Starts on the home tab, matching the fragment initData loads first.
	 */
	public RaldeRoActivity(){
		selectedTabId=R.id.home_tab;
	}
	
	/**
	 * Must run before initTabs or selectedTab, which dereference these fields; initData calls it
	 * first.
	 */
	public void findTabViews() {
		DebugHelper.v(logTag, "initViews called!");
		tabContainer=(LinearLayout) this.findViewById(R.id.tab_title_container);
		homeTab=(TextView) this.findViewById(R.id.home_tab);
		brandsTab=(TextView) this.findViewById(R.id.brands_tab);
		pkTab=(TextView) this.findViewById(R.id.pk_tab);
		priceDownTab=(TextView) this.findViewById(R.id.price_down_tab);
		otherTab=(TextView) this.findViewById(R.id.other_tab);	
	}
		
	/**
	 * Makes the tab bar visible and resets each of the five tabs to its idle drawable and gray1
	 * text, so the caller can then highlight just one.
	 */
	public void initTabs() {
		DebugHelper.v(logTag, "initTabs called!");
		
		this.tabContainer.setVisibility(View.VISIBLE);
		Drawable drawable=this.getResources().getDrawable(R.drawable.home);
		// setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
		// have zero size and not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		homeTab.setCompoundDrawables(null, drawable, null, null);
		homeTab.setTextColor(this.getResources().getColor(R.color.gray1));
		drawable=this.getResources().getDrawable(R.drawable.brands);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		brandsTab.setCompoundDrawables(null, drawable, null, null);
		brandsTab.setTextColor(this.getResources().getColor(R.color.gray1));
		drawable=this.getResources().getDrawable(R.drawable.pk_2);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		pkTab.setCompoundDrawables(null, drawable, null, null);
		pkTab.setTextColor(this.getResources().getColor(R.color.gray1));
		drawable=this.getResources().getDrawable(R.drawable.price_down);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		priceDownTab.setCompoundDrawables(null, drawable, null, null);
		priceDownTab.setTextColor(this.getResources().getColor(R.color.gray1));
		drawable=this.getResources().getDrawable(R.drawable.other);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		otherTab.setCompoundDrawables(null, drawable, null, null);
		otherTab.setTextColor(this.getResources().getColor(R.color.gray1));
	}

	
	public void loadHome(){
		DebugHelper.v(logTag, "loadHome called!");
		// Built once and reused, so later visits to the home tab show the same fragment instance.
		if(this.homeFragment==null){
			homeFragment=new HomeFragment2(this, this.getmHandler());
		}
		// commitAllowingStateLoss does not throw after the state has been saved, but the change
		// can be lost on restore.
		this.fragmentManager.beginTransaction().replace(R.id.fragment_container, this.homeFragment).commitAllowingStateLoss();
	}
	
	public void loadBrands(){
		DebugHelper.v(logTag, "loadModel called!");
		if(this.brandsFragment==null){
			this.brandsFragment=new BrandsFragment(this, this.getmHandler());
		}
		this.fragmentManager.beginTransaction().replace(R.id.fragment_container, this.brandsFragment).commitAllowingStateLoss();
	}
	
	public void loadPk(){
		DebugHelper.v(logTag, "loadPK called!");
		if(this.pkFragment==null){
			// The pk and other fragments take only the activity, not the handler.
			pkFragment=new PKFragment(this);
		}
		this.fragmentManager.beginTransaction().replace(R.id.fragment_container, this.pkFragment).commitAllowingStateLoss();
	}
	
	public void loadPriceDown(){
		DebugHelper.v(logTag, "loadPriceDown called!");		
		if(this.priceDownFragment==null){
			priceDownFragment=new PriceDownFragment(this, this.getmHandler());
		}
		this.fragmentManager.beginTransaction().replace(R.id.fragment_container, this.priceDownFragment).commitAllowingStateLoss();
	}
	
	public void loadOther(){
		DebugHelper.v(logTag, "loadOther called!");
		if(this.otherFragment==null){
			otherFragment=new OtherFragment(this);
		}
		this.fragmentManager.beginTransaction().replace(R.id.fragment_container, this.otherFragment).commitAllowingStateLoss();
	}
	
	@Override
	public void initData(){
		// Tab views are found before super.initData, and the fragment manager is set before
		// loadHome dereferences it.
		this.findTabViews();
		super.initData();
		this.fragmentManager=this.getSupportFragmentManager();
		this.loadHome();		
	}

	@Override
	public void initUI() {	
		com.umeng.update.m.a(false);  
		com.umeng.update.c.a();  
		com.umeng.update.c.c(this);
		
		// Only NoSuchMethodError is caught; it is printed and initUI goes on to set the layout.
		try{
			com.umeng.fb.a agent=new com.umeng.fb.a(this);
			agent.c();
		}catch(NoSuchMethodError error){
			error.printStackTrace();
		}
		
		this.setContentView(R.layout.tab_title_container);
		// The update listener is registered before super.initUI so it is in place when the base
		// setup runs.
		this.setUpdateData(updateListener);
		super.initUI();
	}

	@Override  
    protected void onActivityResult(int arg0, int arg1, Intent arg2) { 
	       DebugHelper.v(logTag, "onActivityResult called!");
	       DebugHelper.i(logTag, "arg0:"+arg0);
	       DebugHelper.i(logTag, "arg1:"+arg1);
	       // Request code 8 returning result 100 switches to the pk tab, the same way a click on
	       // it would.
	       if(arg0==8 && arg1==100){
	    	   this.initTabs();
		       Drawable drawable=this.getResources().getDrawable(R.drawable.pk_2_2);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				pkTab.setCompoundDrawables(null, drawable, null, null);
				pkTab.setTextColor(this.getResources().getColor(R.color.highlight));
				// The early return when pk is already selected also skips super.onActivityResult.
				if (selectedTabId==R.id.pk_tab){
					return;
				}else{
					selectedTabId=R.id.pk_tab;
					this.loadPk();
				}
	       }
	       super.onActivityResult(arg0, arg1, arg2);
	}
	
	/**
	 * Highlights the tab whose id matches the view and loads its fragment only if it is not
	 * already selected.
	 */
	public void selectedTab(View view){
		DebugHelper.v(logTag, "initViews called!");
		this.initTabs();
		Drawable drawable;
		// A view id outside these five cases leaves every tab in its idle look and changes nothing
		// else.
		switch (view.getId()){
		case R.id.home_tab:	
			drawable=this.getResources().getDrawable(R.drawable.home_2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			homeTab.setCompoundDrawables(null, drawable, null, null);
			homeTab.setTextColor(this.getResources().getColor(R.color.highlight));
			// Example: tapping home while home is shown repaints the highlight that initTabs just
			// cleared, then returns without a new transaction.
			if (selectedTabId==R.id.home_tab){
				return;
			}else{
				selectedTabId=R.id.home_tab;
				this.loadHome();
			}
			break;
		case R.id.brands_tab:
			drawable=this.getResources().getDrawable(R.drawable.brands_2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			brandsTab.setCompoundDrawables(null, drawable, null, null);
			brandsTab.setTextColor(this.getResources().getColor(R.color.highlight));
			if (selectedTabId==R.id.brands_tab)
				return;
			else{
				selectedTabId=R.id.brands_tab;
				this.loadBrands();
			}
			break;
		case R.id.pk_tab:
			drawable=this.getResources().getDrawable(R.drawable.pk_2_2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			pkTab.setCompoundDrawables(null, drawable, null, null);
			pkTab.setTextColor(this.getResources().getColor(R.color.highlight));
			if (selectedTabId==R.id.pk_tab)
				return;
			else{
				selectedTabId=R.id.pk_tab;
				this.loadPk();
			}
			break;
		case R.id.price_down_tab:
			drawable=this.getResources().getDrawable(R.drawable.price_down_2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			priceDownTab.setCompoundDrawables(null, drawable, null, null);
			priceDownTab.setTextColor(this.getResources().getColor(R.color.highlight));
			if (selectedTabId==R.id.price_down_tab)
				return;
			else{
				selectedTabId=R.id.price_down_tab;
				this.loadPriceDown();
			}
			break;
		case R.id.other_tab:
			drawable=this.getResources().getDrawable(R.drawable.other_2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			otherTab.setCompoundDrawables(null, drawable, null, null);
			otherTab.setTextColor(this.getResources().getColor(R.color.highlight));
			if (selectedTabId==R.id.other_tab){
				return;
			}else{
				selectedTabId=R.id.other_tab;
				this.loadOther();
			}
			break;
		}
	}

}
