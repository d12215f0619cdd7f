/*
 * Shows the hot-series page, which sits at pager index 0 and shares the car-series list layout.
 * Unlike the car-type pages, it reads no arguments. onCreateView inflates the layout once and
 * reuses it. onResume shows the progress bar and starts a HotSeriesLoader thread while carSeries
 * is empty. setHotCarSeriesAdapter binds an adapter over carSeries once and only refreshes it
 * afterwards.
 */
package com.raldero.fragments;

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
import com.raldero.common.base.RaldeRoBaseFragment;
import com.raldero.widget.ListViewHeaderPullRefresh;
import com.raldero.widget.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;

/**
 * 描述:首页车市级别列表采用ViewPager形式显示
 * 类名:HomeFragment_HotCarSeries
 * 备注:热门车类型,用于车市的第1项
 */
public class HomeFragment_HotCarSeries extends RaldeRoBaseFragment {

	//类的标记与内容布局
	final static String logTag = HomeFragment_HotCarSeries.class.getName();
	private View rootView;

	//上下拉刷新布局与其进度条
	ListViewHeaderPullRefresh refreshView;
	ProgressBar progressBar;

	//更新界面
	private IUpdateData updateListener = new HotSeriesUpdateListener(this);

	//加载数据的页面与每页条数
	int page = 1;
	/**
	 * Page size and starting page match the car-type pages. A page value of 0 stops further loads.
	 */
	int pageSize = 24;

	//存放数据的集合与其适配器
	List<CarSerie> carSeries = new ArrayList<CarSerie>();
	private CarSerieAdapter adapter;

	//上下拉刷新的监听器
	private PullRefreshListener refreshListener = new HotSeriesRefreshListener(this);

	//车型的点击事件监听器
	private OnClickListener itemClickListener = new HotSeriesItemClickListener(this);

	//父Handler与当前界面的Handler
	Handler parentHandler;
	Handler handler;

	/**
	 * 描述:默认构造器
	 */
	public HomeFragment_HotCarSeries() {

	}

	/**
	 * 描述:参数构造函数
	 */
	public HomeFragment_HotCarSeries(FragmentActivity activity, Handler handler,
			Handler handler2) {
		DebugHelper.v(logTag, "HomeFragment_CarSeries called!");

		// The second argument is stored as parentHandler and the third as handler.
		this.parentHandler = handler;
		this.handler = handler2;
	}

	/**
	 * 描述:加载车市级别列表数据
	 */
	public void loadHotCarSeries() {
		DebugHelper.v(logTag, "getCarSeriesData called!");

		// No thread is started while page is 0.
		if (page != 0) {
			new Thread(new HotSeriesLoader(this)).start();
		}
	}

	/**
	 * 描述:首页在线车型列表数据适配
	 */
	public void setHotCarSeriesAdapter() {
		DebugHelper.v(logTag, "setCarSeriesAdapter called!");

		// The first call binds an adapter over the carSeries list itself; later calls only refresh
		// it.
		if (adapter == null) {
			adapter = new CarSerieAdapter(AppApplication.getInstance(), carSeries);
			//绑定适配器
			refreshView.bindAdapter(adapter);
			//绑定点击事件监听器
			adapter.setOnClickListener(itemClickListener);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 描述:载入热门车型界面布局
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is reused after being detached from its old parent.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}

			return rootView;
		} else {
			//设置更新数据接口监听
			this.setUpdateData(updateListener);

			//布局控件的初始化
			rootView = inflater.inflate(2130903163, container, false);
			refreshView = (ListViewHeaderPullRefresh) rootView
					.findViewById(R.id.lv_homeCarSeries);
			refreshView.setOnRefreshListener(refreshListener, false);
			// The list uses the base class's handler, not the handler field.
			refreshView.setHandler(this.getHandler());

			progressBar = (ProgressBar) rootView
					.findViewById(R.id.progressBar_Fragment_CarSeries);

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
			// Loading repeats on each resume until the list holds data.
			if (carSeries.isEmpty()) {
				progressBar.setVisibility(View.VISIBLE);

				//请求数据
				loadHotCarSeries();
			}
		}
	}
}
