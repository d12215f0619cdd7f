/*
 * Shows a pull-to-refresh list of price-cut items for one car type and reloads it when the chosen
 * city changes. The root view is inflated once and reused across view re-creation. PriceDataLoader
 * fills the shared items list on a background thread. setAdapter then binds that list to the list
 * view, or refreshes it if it is already bound. onStart decides whether to load, comparing
 * lastUpdateVersion with the current city id.
 */
package com.raldero.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.raldero.R;
import com.raldero.adapter.CutPriceAdapter;
import com.raldero.bean.BuyCarCutPriceItem;
import com.raldero.bean.CarType;
import com.raldero.common.base.RaldeRoBaseFragment;
import com.raldero.widget.ListViewHeaderPullRefresh;
import com.raldero.widget.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

public class PriceDownItemFragment extends RaldeRoBaseFragment
{
	final static String priceDownTag = PriceDownItemFragment.class.getName(); 
    private View rootView;
	ListViewHeaderPullRefresh listView;
	ProgressBar progressBar;
	FragmentActivity activity;
	CarType carType;
	private CutPriceAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Holds the city id seen at construction or at the last reload; onStart reloads everything
     * when the current city id differs.
     */
    private int lastUpdateVersion;
    Handler handler;
    /**
     * Paging starts at page 1 with 20 items per page; onStart resets pageIndex to 1 on a city
     * change.
     */
    int pageIndex;
    int pageSize;
    private BaseFragment.IUpdateData updateDataListener;
    private PullRefreshListener refreshListener;
	/**
	 * The adapter wraps this same list, so loaders add to it and setAdapter only needs to notify
	 * the adapter.
	 */
	List<BuyCarCutPriceItem> items;
	public PriceDownItemFragment()
	{
		itemClickListener = new PriceDownItemClickListener(this);
		lastUpdateVersion = 0;
		pageIndex = 1;
		pageSize = 20;
		items = new ArrayList<BuyCarCutPriceItem>();
		updateDataListener = new PriceDownUpdateListener(this); 
        refreshListener = new PriceDownRefreshListener(this);
	}
    public PriceDownItemFragment(FragmentActivity activity, CarType carType)
    {
    	this();
    	this.activity = activity;
    	this.carType = carType;
    	// Registers the update listener with the base fragment so data updates reach this
    	// fragment.
    	this.setUpdateData(updateDataListener);
    	lastUpdateVersion = getCityHelper().getCityId();
    }
    public PriceDownItemFragment(FragmentActivity activity, CarType carType,Handler handler)
    {
    	this();
    	this.activity = activity;
    	this.carType = carType;
    	this.setUpdateData(updateDataListener);
        lastUpdateVersion = getCityHelper().getCityId();
        this.handler = handler;
    }
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // A view can have only one parent, so a reused root is detached from its old container
        // before being returned again.
        if (rootView != null) {
            ViewGroup parent  = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        else {
            rootView = inflater.inflate(R.layout.header_offset, container, false);
            // initContentView looks views up inside rootView, so it must run after the inflate
            // above.
            initContentView();
        }

        return rootView;
    }
    public void initContentView()
    {
    	DebugHelper.v(PriceDownItemFragment.priceDownTag,"initContentView called!");
    	listView = (ListViewHeaderPullRefresh)rootView.findViewById(R.id.list);
    	listView.setOnItemClickListener(itemClickListener);
    	progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    }
	public void loadPriceData()
	{
		DebugHelper.v(priceDownTag, "getPriceData called!");
		// Loading runs off the UI thread; the loader holds this fragment to reach its fields.
		new Thread(new PriceDataLoader(this)).start(); 
	}

	public void setAdapter()
	{
        DebugHelper.v(PriceDownItemFragment.priceDownTag, "setAdapter called!");
        // The first call creates the adapter and refresh listener; later calls only notify,
        // because the adapter already wraps items.
        if (adapter == null) {
            adapter = new CutPriceAdapter(activity, items);
            listView.setAdapterWithUpdateTime(adapter);   
            listView.setOnRefreshListener(refreshListener, false);
            // With pageSize 20 the footer is dropped when the first batch has 10 or fewer items,
            // e.g. 8 items means no more pages are offered.
            if (items.size() <= pageSize / 2) {
            	listView.removeCustomFooter();
            }
        }
        else {
            adapter.notifyDataSetChanged();
        }
		        
	}
	@Override
	public void onStart()
	{
        // An empty list means nothing was loaded yet, so the first page is requested.
        if (items.size() == 0) {
            loadPriceData();
        }
        // A city change resets paging to page 1 and shows a progress dialog before reloading.
        if (lastUpdateVersion != getCityHelper().getCityId()) {
            lastUpdateVersion = getCityHelper().getCityId();
            DebugHelper.v(priceDownTag, "onStart called  更新所有数据!");
            pageIndex = 1;
            showProgressDialog("", "");
            loadPriceData();
        }
		super.onStart();
	}

}
