/*
 * Shows car levels as a tab bar above a ViewPager holding one PriceDownItemFragment per level, and
 * keeps the highlighted tab, the current page and the bar's scroll position in step. onCreateView
 * inflates the layout once, binds the views, records the city helper's update version and starts a
 * background load of the levels. initCarClass and addCarBar build the tabs, and initCarLevelView
 * rebuilds the pages and selects the first one. onStart puts the city name in the title and
 * rebuilds the pages when the city helper's update version differs from the recorded one.
 */
package com.raldero.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.adapter.CarLevelFragmentPagerAdapter;
import com.raldero.bean.CarType;
import com.raldero.common.base.RaldeRoBaseFragment;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseFragment;
import lc.smart.android.helper.DebugHelper;

public class PriceDownFragment extends RaldeRoBaseFragment {
	/*** tag */
	final static String TAG7 = PriceDownFragment.class.getName();
	/**
	 * 根布局
	 */
	private View rootView;
	/**
	 * 标题控件
	 */
	private TextView titleView;
	/**
	 * viewPager控件
	 */
	ViewPager viewPager;
	/**
	 * activity
	 */
	FragmentActivity activity;
	/*** 车系类型 */
	List<CarType> carTypes;
	/*** 车系类型布局 */
	private LinearLayout carBarLayout;
	/*** 车系类型滚动布局 */
	private HorizontalScrollView carBarScroll;
	/*** 车系类型的控件集合 */
	private List<TextView> carBarViews;
	/** viewPager适配器 */
	CarLevelFragmentPagerAdapter pagerAdapter;
	/*** 进度条 */
	ProgressBar progressBar;
	/***标题点击事件 */
	private OnClickListener titleClickListener =new PriceDownTitleClickListener(this);
	/**
	 * handler
	 */
	Handler handler;
	/** 选择城市的版本 */
	private int dataVersion = 0;
	/** 更新接口 */
	private BaseFragment.IUpdateData updateData = new PriceDownUpdateData(this);
	/*** 点击车系类型监听器 */
	private OnClickListener carBarClickListener = new PriceDownBarClickListener(this);
	/*** carTypes中每一个车系类型对应一个Fragment */
	List<Fragment> fragments = new ArrayList<Fragment>();
	/*** ViewPager的页面选中事件监听器 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PriceDownPageChangeListener(this);
	/**
	 * 构造方法
	 */
	public PriceDownFragment() {
		// The other two constructors call this(), so every instance registers updateData.
		setUpdateData(updateData);
	}

	/**
	 * 构造方法
	 */
	public PriceDownFragment(FragmentActivity activity) {
		this();
		this.activity = activity;
		DebugHelper.v(TAG7, "PriceDownFragment called!");
	}

	/**
	 * 构造方法
	 */
	public PriceDownFragment(FragmentActivity activity, Handler handler) {
		this();
		this.activity = activity;
		this.handler = handler;
		DebugHelper.v(TAG7, "PriceDownFragment called!");
	}

	/**
	 * 变换车系类型显示
	 */
	public void changeCarBar(int position) {
		DebugHelper.v(TAG7, "changeCarBar called!");
		// Only changes the tabs' look and scroll position. Switching pages is done through
		// viewPager, not here.
		initCarBars();
		TextView tv = carBarViews.get(position);
		tv.setTextColor(activity.getResources().getColor(R.color.carbar_selected));
		tv.setBackgroundResource(R.drawable.shape_slide_bg);
		//居中控件TextView
		autoCenter(position);
	}

	/**
	 * 车系类型滚动居中
	 */
	public void autoCenter(int position) {
		DebugHelper.v(TAG7, "autoCenter called!");
		// Uses the same centring walk as the level bar in the hot series list. Example: screen 720
		// with 150-wide tabs and position 3. At i=2 the sum is 450, k=375, and the scroll is 15.
		// At i=3 the sum is 600, k=525, and the final scroll is 165.
		if (carBarViews.size() != 0) {//如果控件的个数为0,不执行此方法
			int widthDisplay = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
			int sumWith = 0;
			for (int i = 0; i < carBarViews.size(); i++) {
				TextView tv = carBarViews.get(i);
				int weith = tv.getWidth();//选中控件TextView的宽度
				sumWith += weith;//所有的控件得TextView宽度累加(包括选中的)

				if (sumWith >= widthDisplay / 2) {//当所有的控件得TextView宽度累加(包括选中的)大于等于widthDisplay/2时
					int k = sumWith - weith / 2;//控件的总共长度 - 控件宽度的/2
					if (k > widthDisplay / 2) {//控件的总共长度 - 控件宽度的/2 大于 屏幕宽度/2
						carBarScroll.scrollTo(k - widthDisplay / 2, 0);
						DebugHelper.i(TAG7, "\n控件的总共宽度:" + sumWith + "\n"
								+ "tv.width:" + tv.getWidth() + "\n"
								+ "屏幕的宽度:" + widthDisplay + "\n"
								+ "k-weith/2:" + (k - widthDisplay / 2));
					} else {//控件的总共长度 - 控件宽度的/2 值 小于 屏幕宽度/2
						carBarScroll.scrollTo(0, 0);
						DebugHelper.i(TAG7, "\n控件的总共宽度:" + sumWith + "\n"
								+ "tv.width:" + tv.getWidth() + "\n"
								+ "屏幕的宽度:" + widthDisplay + "\n"
								+ "widthDisplay/2-k:" + (widthDisplay / 2 - k));
					}
				} else {//宽度累加小于屏幕的一半时回到开始显示
					carBarScroll.scrollTo(0, 0);
				}

				if (i == position) {
					break;
				}
				DebugHelper.i(TAG7, "======================");
			}
		} else {
			DebugHelper.v(TAG7, "carBarViews is null!");
		}
	}

	/**
	 * 初始化控件
	 */
	public void initContentView() {
		DebugHelper.v(TAG7, "initContentView called!");
		titleView = (TextView) rootView.findViewById(R.id.s_local_title);
		carBarScroll = (HorizontalScrollView) rootView.findViewById(R.id.pricedown_carbarScroll);
		carBarLayout = (LinearLayout) rootView.findViewById(R.id.pricedown_carbarText);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pricedown_progress_bar);
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		DebugHelper.v(TAG7, "initData called!");
		// Recording the version here means the first onStart sees no change and does not rebuild
		// the pages.
		dataVersion = getCityHelper().getUpdateVersion();
		titleView.setOnClickListener(titleClickListener);
	}

	/**
	 * 获取车系类型数据
	 */
	public void getCarTypesData() {
		DebugHelper.v(TAG7, "getCarTypesData called!");
		new Thread(new LoadPriceDownCarTypesTask(this)).start();
	}

	/**
	 * 获取降价数据
	 */
	public void getPriceData() {
		DebugHelper.v(TAG7, "getPriceData called!");
		new Thread(new LoadPriceTask(this)).start();
	}

	/**
	 * 初始化车系类型显示控件
	 */
	public void initCarClass() {
		DebugHelper.v(TAG7, "initCarClass called!");
		if (carBarViews == null) {
			carBarViews = new ArrayList<TextView>();
		} else {
			carBarViews.clear();
			carBarLayout.removeAllViews();
		}
		addCarBar();
	}

	/**
	 * 添加车系类型显示
	 */
	public void addCarBar() {
		DebugHelper.v(TAG7, "addCarBar called!");
		for (int i = 0; i < carTypes.size(); i++) {
			// The tabs are built in code rather than inflated. Each view id equals its index, so a
			// listener can map a tab to its page.
			TextView tv = new TextView(activity);
			tv.setId(i);
			tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tv.setPadding(20, 10, 20, 10);
			tv.setText(carTypes.get(i).getName());
			tv.setTextSize(18);
			tv.setGravity(Gravity.CENTER);
			//默认选择第一个
			if (i == 0) {
				tv.setTextColor(activity.getResources().getColor(R.color.carbar_selected));
				tv.setBackgroundResource(R.drawable.shape_slide_bg);
			}
			tv.setOnClickListener(carBarClickListener);
			carBarLayout.addView(tv);
			carBarViews.add(tv);
		}
	}
	/**
	 * 初始化车系类型颜色
	 */
	public void initCarBars() {
		DebugHelper.v(TAG7, "initCarBars called!");
		for (int i = 0; i < carBarViews.size(); i++) {
			carBarViews.get(i).setTextColor(activity.getResources().getColor(R.color.yellow));
			carBarViews.get(i).setBackgroundResource(0);
		}
	}
	/**
	 * 设置车系信息到viewPager中
	 */
	public void initCarLevelView() {
		DebugHelper.v(TAG7, "initCarLevelView called!");
		// One new page fragment is built per level, so the page count always equals
		// carTypes.size().
		fragments.clear();
		for (int i = 0; i < carTypes.size(); i++) {
			PriceDownItemFragment priceItemActivity = new PriceDownItemFragment(activity, carTypes.get(i), handler);
			fragments.add(priceItemActivity);
		}
		// The first call creates the adapter and the page listener. Later calls only notify the
		// adapter that the refilled list changed.
		if (pagerAdapter == null) {
			pagerAdapter = new CarLevelFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(pageChangeListener);
		} else {
			pagerAdapter.notifyDataSetChanged();
		}
		// Both the first page and the first tab are selected, so carBarViews must already hold at
		// least one tab, or get(0) throws.
		viewPager.setCurrentItem(0);
		changeCarBar(0);
	}

	/**
	 * 创建view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps the activity passed to the constructor and falls back to getActivity when none was
		// given.
		if (activity == null) {
			activity = getActivity();
		}
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_car_pricedown, container, false);
			initContentView();
			initData();
			getCarTypesData();
		}
		return rootView;
	}

	/**
	 * 重写父类方法,在城市版本变化后重新加载所有数据
	 */
	@Override
	public void onStart() {
        // Relies on onCreateView having bound titleView, which the fragment lifecycle guarantees
        // before onStart.
        titleView.setText(getCityHelper().getCityName());

        // A different update version means the city data changed, so the pages are rebuilt for the
        // new data.
        if (dataVersion != getCityHelper().getUpdateVersion()) {
            dataVersion = getCityHelper().getUpdateVersion();
            DebugHelper.v(TAG7,"onStart called  更新所有数据!");
            initCarLevelView();
        }
		super.onStart();
	}
}
