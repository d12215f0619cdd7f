/*
 * Shows the dealers for one car series in a pull-to-refresh list. On first creation the view is
 * inflated, initContentView binds the list and progress bar, and loadDealers starts a
 * DealerLoadTask on a background thread. setAdapter builds the DealerAdapter over the shared
 * dealers list once and afterwards only notifies it. Paging state lives in pageSize and
 * currentPage, and onStart resets to page 1 and reloads when the city helper's update version has
 * changed.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.raldero.R;
import com.raldero.adapter.DealerAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DealerInfor;
import com.raldero.common.base.RaldeRoBaseFragment;
import com.raldero.widget.ListViewHeaderPullRefresh;
import com.raldero.widget.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;

public class DealerOfCarSeriesInfoFragment extends RaldeRoBaseFragment {
	final String logTag = DealerOfCarSeriesInfoFragment.class.getName();
	private DealerAdapter dealerAdapter;
	ProgressBar progressBar;
	private PullRefreshListener refreshCallback = new DealerRefreshCallback(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new DealerItemClickListener(
			this);
	/**
	 * Paging state; onStart sets currentPage back to 1 before reloading.
	 */
	int pageSize = 30;
	int currentPage = 1;
	/**
	 * 当前active的Activity对象
	 */
	Activity activity;
	private View rootView;
	CarSerie carSerie;
	/**
	 * Starts empty and is never null here. The adapter is built over this same list object, so
	 * notifyDataSetChanged is how later changes to it are shown.
	 */
	List<DealerInfor> dealers = new ArrayList<DealerInfor>();
	ListViewHeaderPullRefresh dealerListView;
	private IUpdateData updateDataListener = new DealerUpdateDataCallback(this);
	// 经销商列表项内的点击监听器
	private View.OnClickListener dealerClickListener = new DealerClickListener(this);
	// 上次更新数据时的版本号
	private int lastUpdateVersion = 0;

	public DealerOfCarSeriesInfoFragment() {
		DebugHelper.v(logTag, "CarOfCarSeriesInfroFragment called!");
	}

	/**
	 * Registers the update callback and records the current update version for the check in
	 * onStart.
	 */
	public DealerOfCarSeriesInfoFragment(Activity activity, CarSerie carSerie) {
		this();
		this.activity = activity;
		this.carSerie = carSerie;
		this.setUpdateData(updateDataListener);
		lastUpdateVersion = this.getCityHelper().getUpdateVersion();
	}

	public void initContentView() {
		DebugHelper.v(logTag, "initContentView called!");
		dealerListView = (ListViewHeaderPullRefresh) rootView
				.findViewById(R.id.company_list_view);
		dealerListView.setOnItemClickListener(itemClickListener);
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.company_progress_bar);
	}

	public void loadDealers() {
		DebugHelper.v(logTag, "getCompanyData called!");

		// Every call starts another plain thread and returns at once.
		new Thread(new DealerLoadTask(this)).start();
	}

	public void setAdapter() {
		DebugHelper.v(logTag, "setAdapter called!");
		if (dealerAdapter == null) {
			dealerAdapter = new DealerAdapter(activity, dealers);
			dealerAdapter.setClickListener(dealerClickListener);
			dealerListView.bindAdapter(dealerAdapter);
			dealerListView.setRefreshListener(refreshCallback, false);
			// Load-more is turned off when the first batch is at most half a page (15 of 30), e.g.
			// 12 dealers disables it and 20 keeps it.
			if (dealers.size() <= pageSize / 2) {
				dealerListView.disableLoadMore();
			}
		} else {
			dealerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Reuses the cached view, detaching it from its previous parent because a View can have
		// only one parent; inflation and the first load happen only once.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.dealer_of_car_series_infor_body, container, false);
			initContentView();
			loadDealers();
		}
		return rootView;
	}

	@Override
	public void onStart() {
		// Reload from page 1 only when the update version has changed since it was last recorded.
		if (lastUpdateVersion != this.getCityHelper().getUpdateVersion()) {
			lastUpdateVersion = this.getCityHelper().getUpdateVersion();
			DebugHelper.v(logTag, "onStart called  更新所有数据!");
			currentPage = 1;
			loadDealers();
		}
		super.onStart();
	}
}
