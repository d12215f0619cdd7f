/*
 * Shows one ViewPager page listing the car series for the CarType passed in the arguments under
 * "CarType". onCreateView inflates the layout once and reuses it afterwards. onResume shows the
 * progress bar and starts a CarSeriesLoader thread whenever carSeries is empty.
 * setCarSeriesAdapter binds an adapter over carSeries on its first call and only refreshes it on
 * later calls, so new data must be added to that same list instance. page and pageSize track
 * paging.
 */
package com.raldero.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.raldero.R;
import com.raldero.adapter.CarSerieAdapter;
import com.raldero.application.AppApplication;
import com.raldero.bean.CarSerie;
import com.raldero.bean.CarType;
import com.raldero.common.base.RaldeRoBaseFragment;
import com.raldero.widget.ListViewHeaderPullRefresh;
import com.raldero.widget.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;

/**
 * 描述:首页车市级别列表采用ViewPager形式显示
 * 类名:HomeFragment_CarSeries
 * 备注:热门车系共用这一界面布局
 */
public class HomeFragment_CarSeries extends RaldeRoBaseFragment {

	//类的标记与内容布局
	final static String logTag = HomeFragment_CarSeries.class.getName();
	private View rootView;

	//上下拉刷新布局与进度条
	ListViewHeaderPullRefresh refreshView;
	ProgressBar progressBar;

	//更新界面
	private IUpdateData updateListener = new CarSeriesUpdateListener(this);

	//加载数据的页面,每页多少条与当前车型
	int page = 1;
	/**
	 * Starts at 1. loadCarSeries starts no thread while page is 0.
	 */
	int pageSize = 24;
	CarType carType;

	//存放车系的集合
	List<CarSerie> carSeries = new ArrayList<CarSerie>();

	//刷新的监听器
	private PullRefreshListener refreshListener = new CarSeriesRefreshListener(this);

	//车系的点击事件
	private OnClickListener itemClickListener = new CarSeriesItemClickListener(this);

	//父Handler与当前页面的Handler
	Handler parentHandler;
	Handler handler;
	private FragmentActivity activity;
	private CarSerieAdapter adapter;

	/**
	 * 描述:默认构造器
	 */
	public HomeFragment_CarSeries() {

	}

	/**
	 * 描述:带父容器的构造函数
	 */
	public HomeFragment_CarSeries(FragmentActivity activity,
			Handler parentHandler, Handler handler) {
		DebugHelper.v(logTag, "HomeFragment_CarSeries called!");

		// The default constructor leaves these three fields null.
		this.parentHandler = parentHandler;
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * 描述:加载车市级别列表数据
	 */
	public void loadCarSeries() {
		DebugHelper.v(logTag, "getCarSeriesData called!");

		// A page value of 0 suppresses any further load.
		if (page != 0) {
			new Thread(new CarSeriesLoader(this)).start();
		}
	}

	/**
	 * 描述:首页在线车型列表数据适配
	 */
	public void setCarSeriesAdapter() {
		DebugHelper.v(logTag, "setCarSeriesAdapter called!");

		// The adapter wraps the carSeries list itself, so later changes to that list show up after
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new CarSerieAdapter(AppApplication.getInstance(), carSeries);
			//绑定适配给ListView
			refreshView.bindAdapter(adapter);
			adapter.setOnClickListener(itemClickListener);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 描述:依附到Activity时调用
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * 描述:首页对应的车市级别列表数据布局创建
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//rootView防止重复加载
		if (rootView != null) {
			// A view can have only one parent, so the reused view is detached first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}

			return rootView;
		} else {
			//设置更新数据的监听器
			this.setUpdateData(updateListener);

			//布局控件初始化
			rootView = inflater.inflate(2130903163, container, false);
			refreshView = (ListViewHeaderPullRefresh) rootView
					.findViewById(R.id.lv_homeCarSeries);
			refreshView.setOnRefreshListener(refreshListener, false);
			// The list gets the handler from the base class's getHandler, not the handler field.
			refreshView.setHandler(this.getHandler());

			progressBar = (ProgressBar) rootView
					.findViewById(R.id.progressBar_Fragment_CarSeries);

			//获取设置的数据并初始化
			Bundle args = getArguments();
			// Without arguments, carType stays null.
			if (args != null) {
				this.carType = (CarType) args.getSerializable("CarType");
			}

			return rootView;
		}
	}

	/**
	 * 描述:页面恢复后载入数据
	 */
	@Override
	public void onResume() {
		super.onResume();

		//抓取车市级别列表数据
		if (carSeries != null) {
			// An empty list triggers a new load on every resume until data arrives.
			if (carSeries.isEmpty()) {
				progressBar.setVisibility(View.VISIBLE);
				//请求数据
				loadCarSeries();
			}
		}
	}

	/**
	 * 描述:不保存当前界面状态
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
