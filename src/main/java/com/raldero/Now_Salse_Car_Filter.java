/*
 * Lists the on-sale car models of one series, taken from the launching intent, with optional year
 * and displacement filters. initUI sets the layout, registers updateDataListener and takes the
 * base class handler. initData then starts loadCompanyData, whose background thread fetches the
 * models and posts show-progress, show-models and hide-progress messages that updateDataListener
 * turns into UI changes. setCarModelAdapter swaps in each non-empty result. Year tabs, tab clicks,
 * pull-refresh and onStart all lead back to the same loader. Tapping a model opens its detail
 * screen with request code 8, and a result code of 100 from there closes this screen too.
 */
package com.raldero;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.adapter.CarModelListAdapter;
import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DealerInfor;
import com.raldero.bean.Now_salse_filter_bean;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.widget.PullRefreshListener;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

/**
 * <p>当前供销 车型筛选
 *
 */
public class Now_Salse_Car_Filter extends RaldeRoBaseActivity {
	final String		TAG					= Now_Salse_Car_Filter.class.getName();
	CarSerie			carSerie;
	Now_salse_filter_bean	filterBean;
	LinearLayout		filterLayout;
	TextView			titleText, displacementText;
	private ListView	listView;
	private TextView	tabFirst;
	TextView			tabSecond, tabThird, tabFourth, tabFifth;
	TextView			yearButton1, yearButton2, yearButton3, yearButton4, yearButton5, yearButton6, yearButton7,
			yearButton8;	// "近期在售"年份

	/**
	 * An index of 0 or below means no filter, and the loader then passes null for that value. The
	 * initial -1 therefore asks for every year and every displacement.
	 */
	int					lastYearIndex		= -1;
	int					lastDisplacementIndex	= -1;
	int					selectedTab;

	/**
	 * Index of the last entry in years, set when the year tabs are built.
	 */
	public int			maxYearIndex;

	private LinearLayout bottomLayout;
	private String[] displacementNames;

	// ListView拖动状态监听器
	private AbsListView.OnScrollListener	scrollListener			= new AbsListView.OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 当停止滚动时
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// 当停止滚动且到了最底部后
				if (listView.getLastVisiblePosition() != 0
						&& listView.getLastVisiblePosition() == listView.getCount() - 1 && isFirstLoad == false) {
					DebugHelper.v(TAG, "onScrollStateChanged called!  停止滚动且到了最底部 ");
					DebugHelper.v(TAG, "要滚到最下面了");
				}
			}
		}

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	public int			pageNumber			= 1;
	public int			requestType			= 0;
	boolean				hasMoreData			= true;

	// OnClickListener for tabs
	private View.OnClickListener	tabClickListener	= new View.OnClickListener() {
		public void onClick(View view) {
			DebugHelper.v(TAG, "tabClickListener called!");
			pageNumber = 1;
			loadCompanyData(pageNumber, requestType);
		}
	};

	// ListView的ItemClick事件
	private AdapterView.OnItemClickListener	itemClickListener		= new AdapterView.OnItemClickListener() {
															@Override
															public void onItemClick(AdapterView<?> parent,
																	View view, int position, long id) {
																// The adapter is built on carModels, so position
																// indexes the list last passed to
																// setCarModelAdapter.
																CarModel data = (CarModel) adapter.getItem(position);
																Intent intent = new Intent(Now_Salse_Car_Filter.this,
																		CarModelActivity.class);
																intent.putExtra("CarModel", data); intent.putExtra("CarSeries", carSerie);
																// Request code 8 is the one onActivityResult checks
																// for.
																startActivityForResult(intent, 8);
															}
														};

	Handler					handler;
	private int pageSize = 30;
	int currentPage = 1;
	boolean			needsLoad	= true;
	boolean			isRefreshing	= false;
	List<DealerInfor>	dealerList	= new ArrayList<DealerInfor>();
	ProgressBar progressBar;

	private BaseActivity.IUpdateData	updateDataListener		= new BaseActivity.IUpdateData() {
													@Override
													public void updateData() {
														DebugHelper.v(TAG, "updateData called!");
														DebugHelper.v(TAG, "重新加载CarList!");
														// A plain reload restarts the page count at 1 before
														// fetching.
														currentPage = 1;
														loadCompanyData(pageNumber,requestType);
													}

													// The loader's progress and its models on sale.
													@Override
													@SuppressWarnings("unchecked")
													public void updateData(Message msg) {
														switch (msg.what) {
															case IUiHandler.MSG_SHOW_PROGRESS:
																progressBar.setVisibility(View.VISIBLE);
																break;
															case IUiHandler.MSG_HIDE_PROGRESS:
																progressBar.setVisibility(View.GONE);
																break;
															case IUiHandler.MSG_SHOW_CARMODELS:
																setCarModelAdapter((List<CarModel>) msg.obj);
																break;
															// Any other message code falls back to a full reload
															// through updateData().
															default:
																updateData();
														}
													}
												};

	List<DealerInfor>	cachedDealerList	= new ArrayList<DealerInfor>();

	public boolean		isFirstLoad			= true;
	List<CarModel> carModels = new ArrayList<CarModel>();

	public void loadCompanyData(int pageNumber, int requestType) {
		DebugHelper.v(TAG, "getCompanyData called!");
		// The fetch runs off the UI thread, and every widget change travels back as a handler
		// message. handler must therefore already be set by initUI.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bundle carLoadBundle = null;
				Message carLoadMessage = null;
				List<CarModel> loadedModels = new ArrayList<CarModel>();
				// Show-progress is posted first, so the bar appears before the fetch.
				// Hide-progress comes after the models, so the bar stays up until the list is
				// filled.
				carLoadMessage = handler.obtainMessage(IUiHandler.MSG_SHOW_PROGRESS);
				handler.sendMessage(carLoadMessage);

				// The call fills loadedModels in place. With years {"2012","2013","2014"}, a year
				// index of 2 passes the Integer 2014, while an index of 0 or -1 passes null.
				Company.getInstance().getSalseCarModels(carSerie.getId(),
						lastYearIndex <= 0 ? null : Integer.parseInt(years[lastYearIndex]),
						lastDisplacementIndex <= 0 ? null : displacementNames[lastDisplacementIndex],
						loadedModels, true);

				DebugHelper.i(TAG,
						"年份："
								+ (lastYearIndex <= 0 ? "全部年份" : Integer.parseInt(years[lastYearIndex])));
				DebugHelper.i(TAG,
						"排量："
								+ (lastDisplacementIndex <= 0 ? "全部排量" : (displacementNames[lastDisplacementIndex])));
				// The list goes into a Bundle and is read straight back out as the message object.
				carLoadBundle = new Bundle();
				carLoadBundle.putSerializable(Const.MESSAGE_EXTRA_NAME, (Serializable) loadedModels);
				carLoadMessage = handler.obtainMessage(IUiHandler.MSG_SHOW_CARMODELS);
				carLoadMessage.obj = carLoadBundle.get(Const.MESSAGE_EXTRA_NAME);
				handler.sendMessage(carLoadMessage);

				carLoadMessage = handler.obtainMessage(IUiHandler.MSG_HIDE_PROGRESS);
				handler.sendMessage(carLoadMessage);
			}
		}).start();
	}

	String[]	years;

	// 初始化年份TABs
	private void updateYearTabs(Now_salse_filter_bean carFilterBean) {
		// The first car model's year name decides which tab is drawn as pressed.
		String temp = carFilterBean.getCarModelList().get(0).getYearName();
		if (carFilterBean.equals(null)) {
			filterLayout.setVisibility(View.GONE);
		} else {
			if (carFilterBean.getYear().split(",").length > 0) {
				// years keeps the comma-split order from the filter bean; loadCompanyData indexes
				// it with lastYearIndex.
				years = carFilterBean.getYear().split(",");
				maxYearIndex = years.length - 1;
				// Slots run in reverse button order, so slot 0 is yearButton8 and slot 7 is
				// yearButton1.
				List<TextView> YearList = new ArrayList<TextView>();
				YearList.add(yearButton8);
				YearList.add(yearButton7);
				YearList.add(yearButton6);
				YearList.add(yearButton5);
				YearList.add(yearButton4);
				YearList.add(yearButton3);
				YearList.add(yearButton2);
				YearList.add(yearButton1);

				// counter walks years from the last entry backward, so later entries fill the
				// lower slots first.
				int counter = years.length-1;
				resetYearTabs();
				// With "2012,2013,2014", slot 0 gets 2014, slot 1 gets 2013 and slot 2 gets 2012,
				// and slot 3 is made unclickable.
				if (years.length < 4) {
					yearRow1Layout.setVisibility(View.VISIBLE);

					for (int i = 0; i < years.length; i++) {
						YearList.get(i).setText(years[counter]);
						YearList.get(i).setVisibility(View.VISIBLE);
						YearList.get(i).setClickable(true);
						if (temp.equals(years[counter])) {
							YearList.get(i).setBackgroundResource(R.drawable.bkg_btn_year_pressed);
							YearList.get(i).setTextColor(0xffffffff);
						}
						counter--;
					}
					for (int i = years.length; i < 4; i++) {
						YearList.get(i).setClickable(false);
					}
				} else if (years.length >= 4 && years.length < 8) {
					yearRow1Layout.setVisibility(View.VISIBLE);
					int i = years.length-5;
					for ( int n = 0; n<4; n++) {
						YearList.get(n).setText(years[counter]);
						YearList.get(n).setVisibility(View.VISIBLE);
						YearList.get(n).setClickable(true);
						if (temp.equals(years[counter])) {
							YearList.get(n).setBackgroundResource(R.drawable.bkg_btn_year_pressed);
							YearList.get(n).setTextColor(0xffffffff);
						}
						counter--;
					}
					for (int n = 4; n < years.length; n++) {
						yearRow2Layout.setVisibility(View.VISIBLE);
						YearList.get(n).setText(years[i]);
						YearList.get(n).setVisibility(View.VISIBLE);
						YearList.get(n).setClickable(true);
						if (temp.equals(years[i])) {
							YearList.get(n).setBackgroundResource(R.drawable.bkg_btn_year_pressed);
							YearList.get(n).setTextColor(0xffffffff);
						}
						i--;
					}
					for (int n = years.length; n < 8; n++) {
						YearList.get(n).setClickable(false);
					}
				}
			}
		}
	}

	// 重置所有年份Tab为未点击样式
	private void resetYearTabs() {
		// Sets grey text and the plain background on all eight buttons, so that afterwards only
		// the buttons matched by updateYearTabs look pressed.
		yearButton1.setTextColor(0xff9b9a96);
		yearButton2.setTextColor(0xff9b9a96);
		yearButton3.setTextColor(0xff9b9a96);
		yearButton4.setTextColor(0xff9b9a96);
		yearButton5.setTextColor(0xff9b9a96);
		yearButton6.setTextColor(0xff9b9a96);
		yearButton7.setTextColor(0xff9b9a96);
		yearButton8.setTextColor(0xff9b9a96);
		yearButton1.setBackgroundResource(R.drawable.bkg_btn_year);
		yearButton2.setBackgroundResource(R.drawable.bkg_btn_year);
		yearButton3.setBackgroundResource(R.drawable.bkg_btn_year);
		yearButton4.setBackgroundResource(R.drawable.bkg_btn_year);
		yearButton5.setBackgroundResource(R.drawable.bkg_btn_year);
		yearButton6.setBackgroundResource(R.drawable.bkg_btn_year);
		yearButton7.setBackgroundResource(R.drawable.bkg_btn_year);
		yearButton8.setBackgroundResource(R.drawable.bkg_btn_year);
	}

	/**
	 * 按排量排序并打印列表
	 * 
	 * @param list
	 * @return 始终为null
	 */
	final List<CarModel> sortByDisplacement(List<CarModel> list) {

		// Sorts the given list in place, smallest displacement first. Double.valueOf throws
		// NumberFormatException if a displacement is not a number.
		Collections.sort(list, new Comparator<CarModel>() {

			@Override
			public int compare(CarModel o1, CarModel o2) {
				// Only the sign of the difference counts: 1.6 against 2.0 gives -0.4 and returns
				// -1, and equal values return 0.
				double diff = Double.valueOf(o1.getDisplacement()) - Double.valueOf(o2.getDisplacement());
				if (diff < 0)
					return -1;
				if (diff > 0)
					return 1;
				return 0;
			}
		});
		for(CarModel carModel:list){
			System.out.println(carModel.getName());
			System.out.println(carModel.getDisplacement()+"11111111111111111111");
		}
		return null;
	}

	// 隐藏所有年份Tab
	private LinearLayout	yearRow1Layout;
	private LinearLayout	yearRow2Layout;

	final void hideYearTabs() {
		// GONE takes both rows out of the layout, while INVISIBLE on the buttons keeps their space
		// if a row is shown again.
		yearRow1Layout.setVisibility(View.GONE);
		yearRow2Layout.setVisibility(View.GONE);
		yearButton1.setVisibility(View.INVISIBLE);
		yearButton2.setVisibility(View.INVISIBLE);
		yearButton3.setVisibility(View.INVISIBLE);
		yearButton4.setVisibility(View.INVISIBLE);
		yearButton5.setVisibility(View.INVISIBLE);
		yearButton6.setVisibility(View.INVISIBLE);
		yearButton7.setVisibility(View.INVISIBLE);
		yearButton8.setVisibility(View.INVISIBLE);
	}

	// 初始化所有的Year Tabs
	private void initYearViews() {

		// The first four buttons sit in the first row layout and the last four in the second.
		yearButton1 = (TextView)findViewById(R.id.filterLinearLayout1_TextView1);
		yearButton2 = (TextView)findViewById(R.id.filterLinearLayout1_TextView2);
		yearButton3 = (TextView)findViewById(R.id.filterLinearLayout1_TextView3);
		yearButton4 = (TextView)findViewById(R.id.filterLinearLayout1_TextView4);
		yearButton5 = (TextView)findViewById(R.id.filterLinearLayout2_TextView1);
		yearButton6 = (TextView)findViewById(R.id.filterLinearLayout2_TextView2);
		yearButton7 = (TextView)findViewById(R.id.filterLinearLayout2_TextView3);
		yearButton8 = (TextView)findViewById(R.id.filterLinearLayout2_TextView4);
		
		yearButton1.setOnClickListener(tabClickListener);
		yearButton2.setOnClickListener(tabClickListener);
		yearButton3.setOnClickListener(tabClickListener);
		yearButton4.setOnClickListener(tabClickListener);
		yearButton5.setOnClickListener(tabClickListener);
		yearButton6.setOnClickListener(tabClickListener);
		yearButton7.setOnClickListener(tabClickListener);
		yearButton8.setOnClickListener(tabClickListener);
		yearRow1Layout = (LinearLayout) findViewById(R.id.filterLinearLayout1);
		yearRow2Layout = (LinearLayout) findViewById(R.id.filterLinearLayout2);
		bottomLayout=(LinearLayout) findViewById(R.id.bottomLinearLayout);
	}

	public ListView getListView() {
		return listView;
	}

	public String getSectionForPosition(int position) {
		DebugHelper.v(TAG, "getSectionForPosition called! position:"+position);
		// The displacement at position comes from the adapter, and the scan below runs over
		// carModels, the same list the adapter was built on.
		String displacement = ((CarModel)adapter.getItem(position)).getDisplacement();
		// Returns the next displacement at or after position that differs from this one. For
		// displacements 1.6, 1.6, 2.0, position 0 gives "2.0" and position 2 gives the empty
		// string.
		for (int i = position; i < carModels.size(); i++) {
			if (!displacement.equals(carModels.get(i).getDisplacement())) {
				return carModels.get(i).getDisplacement();
			}
		}
		return "";
	}

	CarModelListAdapter	adapter;

	public void setCarModelAdapter(List<CarModel> carModels) {
		DebugHelper.v(TAG, carModels.toString());
		DebugHelper.v(TAG, "setAdapter called!");
		// An empty result leaves the previous list, adapter and displacement text in place.
		if(carModels.size()>0){
			this.carModels = carModels;
			adapter = new CarModelListAdapter(Now_Salse_Car_Filter.this, carModels);
			listView.setAdapter(adapter);
			
			// The ".0" pattern keeps one decimal and no minimum integer digit, so "2" shows as 2.0
			// and "0.8" shows as .8.
			DecimalFormat format = new DecimalFormat(".0");
			displacementText.setText(format.format(Double.valueOf(carModels.get(0).getDisplacement())));
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void initViews() {
		super.initViews();
		tabFirst = (TextView) findViewById(R.id.gongxiao_filter_tabFirst);
		tabSecond = (TextView) findViewById(R.id.gongxiao_filter_tabSecond);
		tabThird = (TextView) findViewById(R.id.gongxiao_filter_tabThird);
		tabFourth = (TextView) findViewById(R.id.gongxiao_filter_tabFourth);
		tabFifth = (TextView) findViewById(R.id.gongxiao_filter_tabFifth);
		tabFirst.setOnClickListener(tabClickListener);
		tabSecond.setOnClickListener(tabClickListener);
		tabThird.setOnClickListener(tabClickListener);
		tabFourth.setOnClickListener(tabClickListener);
		tabFifth.setOnClickListener(tabClickListener);
		filterLayout = (LinearLayout) findViewById(R.id.gongxiao_filter_layout);
		displacementText = (TextView) findViewById(R.id.gongxiao_filter_displacement);
		titleText = (TextView) findViewById(R.id.gongxiao_filter_title);
		listView = (ListView) findViewById(R.id.test_ListView);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(scrollListener);
		progressBar = (ProgressBar) findViewById(R.id.test_progressBar);
	}

	@Override
	public void initData() {
		// carSerie must be set before the load, since the loader thread reads its id.
		carSerie = (CarSerie) this.getIntent().getSerializableExtra("CarSeries");
		loadCompanyData(pageNumber, requestType);
	}

	@Override
	public void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongxiao_filter_test);
		setUpdateData(updateDataListener);
		// Records the data version now, so onStart reloads only when the version has changed
		// since.
		lastUpdateVersion = getAppState().getDataVersion();
		initYearViews();
		// The handler must be taken before any load starts, because the loader thread posts every
		// message through it.
		handler = getmHandler();
		super.initUI();
	}
	
	/***
	 * 跳转后回到页面，回传参数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugHelper.v(TAG, "onActivityResult called!");
		DebugHelper.i(TAG, "arg0:" + requestCode);
		DebugHelper.i(TAG, "arg1:" + resultCode);
		// A result code of 100 from a screen opened with request code 8 is passed on with
		// setResult, and this screen closes as well.
		if (requestCode == 8 && resultCode == 100) {
			setResult(resultCode);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private int	lastUpdateVersion	= 0;

	@Override
	public void onStart() {
		// If the app data version has changed since the last load, the list reloads from page 1
		// before the screen is shown.
		if (lastUpdateVersion != getAppState().getDataVersion()) {
			lastUpdateVersion = getAppState().getDataVersion();
			DebugHelper.v(TAG, "onStart called  更新所有数据!");
			currentPage = 1;
			loadCompanyData(pageNumber,requestType);
		}
		super.onStart();
	}

	private View.OnClickListener	moreClickListener	= new View.OnClickListener() {
													public void onClick(View v) {
														int serieId = Integer.parseInt(v.getTag().toString());
														Intent intent = new Intent(Now_Salse_Car_Filter.this,
																CarSeriesInforActivity.class);
														intent.putExtra("CarSeries", carSerie);
														startActivityForResult(intent, 8);
													}
												};
	
	// 下拉刷新事件
	private PullRefreshListener	refreshListener	= new PullRefreshListener() {

													public void onPullDownRefresh() {
														DebugHelper.v(TAG, "onPullDownRefresh called!");
														// Pull-down marks a load as needed and restarts from
														// page 1.
														needsLoad = true;
														currentPage = 1;
														loadCompanyData(pageNumber, requestType);
													}

													public void onLoadingMore() {
														// currentPage is advanced before the check below, so
														// it counts every load-more request.
														currentPage++;
														DebugHelper.v(TAG, "onLoadingMore called!");
														DebugHelper.v(TAG, "hasMoreData:"+hasMoreData);
														DebugHelper.v(TAG, "isFirstLoad:"+isFirstLoad);
														DebugHelper.v(TAG, "currentPage:"+currentPage);
														DebugHelper.v(TAG, "cachedDealerList.size():"+cachedDealerList.size());
														// A load-more request only loads while hasMoreData
														// is true and isFirstLoad has been cleared.
														if (hasMoreData && isFirstLoad == false) {
															loadCompanyData(currentPage, pageSize);
														}
													}
												};
}
