/*
 * Shows a pull-to-refresh list of buying-guide news for the type given in the arguments.
 * onCreateView inflates the layout once, reads "type" from the arguments and starts a NewsLoader
 * thread immediately, rather than waiting for onResume. setNewsAdapter binds a NewsGuideAdapter
 * over newsList on its first call and only refreshes it afterwards, so new items must be added to
 * newsList. page and pageSize track paging.
 */
package com.raldero.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;

import com.raldero.R;
import com.raldero.adapter.NewsGuideAdapter;
import com.raldero.bean.BuyCarGetGuideNews;
import com.raldero.common.base.RaldeRoBaseFragment;
import com.raldero.widget.ListViewHeaderPullRefresh;
import com.raldero.widget.PullRefreshListener;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;

/**
 * 描述:知道购车列表Fragment,内有上下拉刷新的ListView
 * 类名:NewsCarGuideFragment
 */
public class NewsCarGuideFragment extends RaldeRoBaseFragment {

	//类的标记与内容布局
	final static String logTag = NewsCarGuideFragment.class.getName();
	private View rootView;

	//布局上下拉刷新的控件
	ListViewHeaderPullRefresh refreshView;
	//进度条
	ProgressBar progressBar;

	//知道购车的类型
	int type = 1;

	//适配器管理
	private NewsGuideAdapter adapter;

	//Item点击事件
	private OnItemClickListener itemClickListener = new NewsItemClickListener(this);

	//页号与页面大小
	int page = 1;
	/**
	 * Twenty items per page, fewer than the car-series pages use.
	 */
	int pageSize = 20;

	//更新监听器
	private IUpdateData updateListener = new NewsUpdateListener(this);

	//知道购车数据集集合
	List<BuyCarGetGuideNews> newsList = new ArrayList<BuyCarGetGuideNews>();

	//刷新监听器
	private PullRefreshListener refreshListener = new NewsRefreshListener(this);

	/**
	 * 描述:获取知道购车的列表数据
	 */
	public void loadNewsGuide() {
		DebugHelper.v(logTag, "getNewsCarGuideData called!");
		
		// 开启一个线程加载数据
		new Thread(new NewsLoader(this)).start();
	}

	/**
	 * 描述:知道购车的List类型适配器适配
	 */
	public void setNewsAdapter() {
		DebugHelper.v(logTag, "setAdatper called!");

		// The adapter wraps newsList itself, so changes to it appear after notifyDataSetChanged.
		if (adapter == null) {
			adapter = new NewsGuideAdapter(getActivity(), newsList);

			// 绑定适配给ListView
			refreshView.bindAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 描述:Fragment初始化入口
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is reused after being detached from its old parent, which also skips reloading.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}

			return rootView;
		} else {
			//设置更新数据接口
			setUpdateData(updateListener);

			//布局上下拉控件
			rootView = inflater.inflate(2130903169, container, false);
			refreshView = (ListViewHeaderPullRefresh) rootView
					.findViewById(R.id.lv_homeNews);
			refreshView.setOnRefreshListener(refreshListener, false);
			// The list uses the base class's handler.
			refreshView.setHandler(this.getHandler());

			//各Item列表点击事件
			refreshView.setOnItemClickListener(itemClickListener);

			progressBar = (ProgressBar) rootView
					.findViewById(R.id.progressBar_Fragment_News);

			//获取知道购车的类型
			Bundle args = getArguments();
			// Requires arguments to be set, including "type". If the key is missing, getInt
			// returns 0.
			this.type = args.getInt("type");

			//加载列表数据
			loadNewsGuide();

			return rootView;
		}
	}

	/**
	 * 描述:知道购车碎片暂停时
	 */
	@Override
	public void onPause() {
		// Adds nothing beyond the superclass call.
		super.onPause();
	}
}
