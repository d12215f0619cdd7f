/*
 * Runs a home screen with three parts: a pull-to-refresh list of car series filtered by a car-type
 * bar, a list header with pages of hot-brand logos and recently viewed series, and a popup listing
 * one brand's series. Each loader method starts a background thread that asks DataManager for data
 * and posts a Message through sendMessage; updateDataListener, registered in onCreateView,
 * switches on msg.what and updates the views. onCreateView must run first, because it saves the
 * inflater, builds the views and popup, and starts the hot-brand, viewed-series and car-type
 * loads. Car types build two parallel bars whose view ids are their indexes. Each bar index keeps
 * its own CarSeriesHolder in carTypeCache, and series pages find their holder by the level id
 * carried back in the message.
 */
package com.raldero.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.CarSeriesInforActivity;
import com.raldero.CitiesActivity;
import com.raldero.HistoryCarSeriesActivity;
import com.raldero.RaldeRoActivity;
import com.raldero.R;
import com.raldero.adapter.BrandSeriesAdapter;
import com.raldero.adapter.CarSeriesAdapter;
import com.raldero.adapter.RaldeRoPagerAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.CarType;
import com.raldero.bean.DataCarSeriesOfBrand;
import com.raldero.bean.DataCarSeriesOfBrand.Company;
import com.raldero.bean.HotBrand;
import com.raldero.common.base.RaldeRoBaseFragment;
import com.raldero.common.data.CarSeriesHolder;
import com.raldero.common.data.DataManager;
import com.raldero.common.db.CarSerieDatabase;
import com.raldero.widget.ListViewHeaderPullRefresh;
import com.raldero.widget.PullRefreshListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lc.smart.android.app.base.BaseFragment.IUpdateData;
import lc.smart.android.helper.DebugHelper;

public class HomeFragment2 extends RaldeRoBaseFragment {
	static final String TAG = HomeFragment2.class.getName();
	/** Codes of the loaders' messages to updateDataListener (41 and 42 come from the list). */
	static final int MSG_HOT_BRANDS = 0x60, MSG_CAR_TYPES = 0x61, MSG_CAR_SERIES = 0x62, MSG_BRAND_SERIES = 0x63,
			MSG_VIEWED_SERIES = 0x64;
	/**
	 * Only stored here and returned by currentHandler(); the loaders post their replies through
	 * the base class's sendMessage instead.
	 */
	Handler handler;
	FragmentActivity activity;
	DataManager dataManager;
	
	/**
	 * The system re-creates fragments through this constructor, and activity and dataManager then
	 * stay null until onCreateView sets them.
	 */
	public HomeFragment2(){
		super();
	}

	/**
	 * Stores the host activity and handler and gets the DataManager from DataManager.getInstance
	 * for the loader threads.
	 */
	public HomeFragment2(FragmentActivity activity, Handler handler){
		this();
		DebugHelper.v(TAG, "HomeFragment2 called!");
		this.handler = handler;
		this.activity = activity;
		if(dataManager == null) {
			dataManager = DataManager.getInstance(this.activity);
		}
	}
	
	/**
	 * Saved by onCreateView; addCarBar, loadHotBrands and the init methods inflate with it, so
	 * they can only run after onCreateView.
	 */
	private LayoutInflater inflater;//用来填充view用的 

	private View contentView;
	private View headerView;
	/**
	 * The popup drops down from this view when initPopupWindow shows it.
	 */
	private View anchorView;
	/**头部分栏滚动界面*/
	HorizontalScrollView topCarBarScroll;//上面的滚动条
	/**
	 * Shown by list message 41 and hidden by 42; autoCenter scrolls it together with the top bar.
	 */
	HorizontalScrollView headerCarBarScroll;//底下的一个进入时显示的滚动条
	
	private RaldeRoPagerAdapter brandPagerAdapter;//品牌页适配器
	private LinearLayout bottomCarBarLayout;//底部滚到部分的布局
	private LinearLayout topCarBarLayout;//头部条到部分的布局
	private ViewPager bannerPager;
	ImageView indicatorOne;
	ImageView indicatorTwo;
	ImageView indicatorThree;
	
	private TextView cityText;
	ImageView cityIcon;
	TextView moreBrandsText;
	
	/**
	 * Parallel lists for the top and pinned bars; position i in each list is the view for carTypes
	 * index i.
	 */
	private List<TextView> topCarBarViews;
	private List<TextView> bottomCarBarViews;
	List<CarType> carTypes;
	
	/**
	 * The holder whose series the list shows; changeCarBar replaces it with the holder cached for
	 * the chosen index.
	 */
	CarSeriesHolder currentSeriesHolder;//当前保留的车系数据
	private List<CarSerie> currentSeries;
	
	/**最近访问数据的视图*/
	private LinearLayout historyLayout;
	
	//有可能喜欢浮动窗口
	PopupWindow popupWindow;
	TextView popupTitle;
	private ImageView popupCloseIcon;
	ImageView popupBackIcon;
	private	ListView popupListView;//弹出框里面的ListView
	LinearLayout popupLoadingLayout;
	/**
	 * Used as a heading rather than an empty message: it shows the first series' company name and
	 * is hidden when the brand has no series.
	 */
	TextView popupEmptyText;
	ProgressBar popupProgress;
	
	
	//主界面内容的适配器
	private CarSeriesAdapter seriesListAdapter;
	BrandSeriesAdapter seriesAdapter;
	ListViewHeaderPullRefresh listView;
	
	/**
	 * Indexed by the logo view ids that loadHotBrands assigns.
	 */
	List<HotBrand> hotBrands = new ArrayList<HotBrand>();
	
	int selectedCarBarIndex=-1;
	DataCarSeriesOfBrand carSeries;//品牌车系数据
	ProgressBar headerProgress;//头部显示加载条
	
	
	/**
	 * 在滚动条上面添加车型视图
	 */
	public void addCarBar(int barRow){
		// Fills one bar with a TextView per car type. barRow 1 fills the top bar inside the list
		// header, and any other value fills the pinned bar in the content view. Both bars use the
		// same index order, which changeCarBar relies on when it highlights one index in each.
		// carTypes, inflater and the target lists must already be set, as initCarClass ensures.
		DebugHelper.v(TAG, "addCarBar called!");
		for (int i = 0; i < carTypes.size(); i++) {
			TextView tv = (TextView) inflater.inflate(R.layout.layout_carbarview_item, null);
			// The view id is the car type's index; the click listeners hand it to changeCarBar,
			// where it picks the carTypeCache key.
			tv.setId(i);
			tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			tv.setPadding(15, 10, 15, 10);
			tv.setText(carTypes.get(i).getName());
			tv.setTextSize(18);
			tv.setGravity(Gravity.CENTER);
			// Only the first type starts highlighted, matching the holder under key "0" that
			// MSG_CAR_TYPES loads first.
			if(i==0){
				tv.setTextColor(activity.getResources().getColor(R.color.carbar_selected));
				tv.setBackgroundResource(R.drawable.carbar_btn_selected);
			}
			if(barRow==1){
				tv.setOnClickListener(topCarBarClickListener);
				topCarBarLayout.addView(tv);
				topCarBarViews.add(tv);
			}else{
				tv.setOnClickListener(bottomCarBarClickListener);
				bottomCarBarLayout.addView(tv);
				bottomCarBarViews.add(tv);
			}
		}
		// Puts the pinned bar back at its start after each fill, including a rebuild by
		// initCarClass.
		headerCarBarScroll.scrollTo(0, 0);
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	private OnClickListener closePopupListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			DebugHelper.v(TAG, "closePopupListener called!");
			popupWindow.dismiss();
		}
	};
	/***
	 * popupListView的点击监听器
	 */
	private OnItemClickListener popupItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			DebugHelper.v(TAG, "popupItemClickListener called!");
			// The position maps straight onto seriesAdapter because no header views are added to
			// popupListView. Request code 8 is started on the activity, so its result goes to the
			// activity's onActivityResult, not this fragment's.
			popupWindow.dismiss();
			Intent intent = new Intent(activity, CarSeriesInforActivity.class);
			intent.putExtra("CarSeries", (CarSerie) seriesAdapter.getItem(position));
			activity.startActivityForResult(intent, 8);
		}
	};
	
	private OnScrollListener popupScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			DebugHelper.v(TAG, "popupScrollListener called!");
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			DebugHelper.v(TAG, "popupScrollListener->onScroll called!");
		}
	};
	
	private OnClickListener cityClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			DebugHelper.v(TAG, "onClick called!");
			Intent intent = new Intent(activity, CitiesActivity.class);
			// Started from the fragment, so the result for request code 6 comes back to this
			// fragment; startCityActivity uses the same code.
			startActivityForResult(intent, 6);
		}
	};
	
	/**
	 * 设置品牌及其车系数据
	 */
	public void setBrandSeriesAdapter(){
		// Appends each company's series to seriesList, calling setCarSeriesCompany on the company
		// before reading its list. brandLogoClickListener empties seriesList before each request,
		// so it holds only the tapped brand's series. The adapter is built on seriesList once and
		// only notified afterwards.
		DebugHelper.v(TAG, "setCarSeriesAdapter called!");
		for (Company company : carSeries.getCompanyList()) {
			company.setCarSeriesCompany();
			seriesList.addAll(company.getSeriesList());
		}
		int seriesLen = seriesList.size();
		// With no series the heading is hidden and a toast reports no data for the brand.
		if(seriesLen == 0){
			DebugHelper.e(TAG, "seriesList is null!");
			popupEmptyText.setVisibility(View.GONE);
			showToastShort("暂无此品牌数据！");
		}else{
			popupEmptyText.setText(seriesList.get(0).getCompanyName());
			popupEmptyText.setVisibility(View.VISIBLE);
			if(seriesAdapter==null){
				seriesAdapter = new BrandSeriesAdapter(activity, seriesList);
				popupListView.setAdapter(seriesAdapter);
			}else{
				seriesAdapter.notifyDataSetChanged();
			}
		}
	}
	
	
	/**
	 * The cast requires the host to be a RaldeRoActivity; selectedTab switches it to the brands
	 * tab.
	 */
	private OnClickListener moreBrandsClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			DebugHelper.v(TAG, "onClick called!");
			// 切换到品牌页
			((RaldeRoActivity) activity).selectedTab(activity.findViewById(R.id.brands_tab));
		}
	};
	
	/**
	 * Returns false so the touch is not consumed and the pinned bar still scrolls normally.
	 */
	private OnTouchListener headerTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			DebugHelper.v(TAG, "headerTouchListener.onTouch called!");
			return false;
		}
	}; 
	
	/**
	 * Acts only on ACTION_UP and returns false, so the top bar still receives and scrolls with the
	 * whole gesture.
	 */
	private OnTouchListener carBarTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			DebugHelper.v(TAG, "OnTouch called!");
			int c = (int) (topCarBarScroll.getScrollX() + v.getWidth() / 2);
			if (event.getAction() == MotionEvent.ACTION_UP) {
		    	if (c / selectedCarBarIndex> v.getWidth()) { // 往左滑
		    		DebugHelper.i(TAG, "topCarBarScroll.getScrollX()="+topCarBarScroll.getScrollX()+",scrollLeft="+ (selectedCarBarIndex + 1) * v.getWidth());
		    		headerCarBarScroll.scrollTo((selectedCarBarIndex + 1) * v.getWidth(), 0);
		    	} else if (c / selectedCarBarIndex < v.getWidth()) { // 往右滑
		    		DebugHelper.i(TAG, "topCarBarScroll.getScrollX()="+topCarBarScroll.getScrollX()+",scrollLeft="+ (selectedCarBarIndex - 1) * v.getWidth());
		    		headerCarBarScroll.scrollTo((selectedCarBarIndex - 1) * v.getWidth(), 0);
		    	}
		    }
			return false;
		}
	};

	/**
	 * 滚动监听器
	 */
	private OnScrollListener listScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};
	
	/**
	 * A pull-down restarts the current holder at page 1, which makes the reply replace its list.
	 * Load-more advances the page index before fetching, and a failed reply steps it back.
	 */
	private PullRefreshListener refreshListener = new PullRefreshListener() {
		@Override
		public void onRefresh() {
			DebugHelper.v(TAG, "onRefresh called!");
			currentSeriesHolder.setPageIndex(1);
			getCarSeriesData();
		}
		
		@Override
		public void onLoadMore() {
			DebugHelper.v(TAG, "onLoadMore called!");
			currentSeriesHolder.setPageIndex(currentSeriesHolder.getPageIndex() + 1);
			getCarSeriesData();
		}
	};
	
	/**
	 * Series of the brand shown in the popup; each logo tap clears it and setBrandSeriesAdapter
	 * refills it.
	 */
	List<CarSerie> seriesList = new ArrayList<CarSerie>();

	/**
	 * 顶部车系筛选条的点击监听器
	 */
	private OnClickListener topCarBarClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			DebugHelper.v(TAG, "topCarBarClickListener called!");
			// The id is the tapped bar's index set in addCarBar, so a tap on either bar selects
			// the same type.
			changeCarBar(v.getId());
		}
	};
	
	/**
	 * 底部车系筛选条的点击监听器
	 */
	private OnClickListener bottomCarBarClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			DebugHelper.v(TAG, "bottomCarBarClickListener called!");
			changeCarBar(v.getId());
		}
	};
	
	/**
	 * 更新主要内容
	 */
	private IUpdateData updateDataListener = new IUpdateData() {
		@Override
		@SuppressWarnings("unchecked")
		public void updateData(Message msg) {
			DebugHelper.v(TAG, "updateData called!");
			// Replies from worker threads can arrive after the fragment is detached; such messages
			// are dropped before any view is touched.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 41: // 车型条滚出屏幕，显示固定的车型条
				headerCarBarScroll.setVisibility(View.VISIBLE);
				break;
			case 42:
				headerCarBarScroll.setVisibility(View.GONE);
				break;
			case MSG_HOT_BRANDS:
				if (msg.obj != null) {
					// A null list leaves the previous brands in place. Otherwise the list is
					// replaced, though loadHotBrands builds pages only once.
					hotBrands.clear();
					hotBrands.addAll((List<HotBrand>) msg.obj);
					loadHotBrands();
				}
				break;
			case MSG_CAR_TYPES:
				// The header spinner is hidden both on success and on failure, which arrives as a
				// null result.
				headerProgress.setVisibility(View.GONE);
				if (msg.obj == null) {
					showToastShort("网络连接失败，请稍后重试！");
					break;
				}
				carTypes = (List<CarType>) msg.obj;
				initCarClass();
				// The first type reuses the holder that onCreateView stored under key "0"; only
				// now does it get a level id, so its series can be requested. An empty type list
				// leaves the series list unloaded.
				if (carTypes.size() > 0) {
					currentSeriesHolder = carTypeCache.get("0");
					currentSeriesHolder.setLevelId(carTypes.get(0).getLevelId());
					getCarSeriesData();
				}
				break;
			case MSG_CAR_SERIES:
				closedProgressDialog();
				List<CarSerie> page = (List<CarSerie>) msg.obj;
				CarSeriesHolder holder = null;
				// Matches the reply to a holder by the level id in arg2 rather than by
				// currentSeriesHolder, since the user may have switched types while the request
				// ran. If several holders share a level id, the last one iterated wins. A reply
				// for a level with no cached holder is dropped.
				for (CarSeriesHolder cached : carTypeCache.values()) {
					if (cached.getLevelId() == msg.arg2) {
						holder = cached;
					}
				}
				if (holder == null) {
					break;
				}
				// A null page means the fetch failed. A load-more increment is undone (page 3
				// requested and failed goes back to 2), page 1 stays 1, and both list indicators
				// are stopped.
				if (page == null) {
					if (holder.getPageIndex() > 1) {
						holder.setPageIndex(holder.getPageIndex() - 1);
					}
					listView.onRefreshComplete();
					listView.onLoadMoreComplete();
					showToastShort("网络连接失败，请稍后重试！");
					break;
				}
				// arg1 is the requested page. Page 1, from a first load or a pull-down refresh,
				// replaces the holder's list; later pages append to it.
				if (msg.arg1 == 1) {
					holder.getSeriesList().clear();
				}
				holder.getSeriesList().addAll(page);
				// A reply for a type that is no longer selected is still kept in its holder and
				// shown when that type is selected again.
				if (holder == currentSeriesHolder) {
					updateCarSeriesAdapter();
				}
				break;
			case MSG_BRAND_SERIES:
				// The popup's loading view is hidden whether the brand request succeeded or not.
				popupLoadingLayout.setVisibility(View.GONE);
				if (msg.obj == null) {
					showToastShort("网络连接失败，请稍后重试！");
					break;
				}
				carSeries = (DataCarSeriesOfBrand) msg.obj;
				setBrandSeriesAdapter();
				break;
			case MSG_VIEWED_SERIES:
				// loadHistoryData treats a null list as empty and hides the history section.
				loadHistoryData((List<CarSerie>) msg.obj);
				break;
			}
		}
	};
	
	public void loadHomeData(){
		// Each loader starts a new thread on every call, so repeated calls can overlap and their
		// replies can arrive in any order. Results reach the views only through sendMessage and
		// updateDataListener.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 首页热门品牌
				Message msg = new Message();
				msg.what = MSG_HOT_BRANDS;
				msg.obj = dataManager.getHotBrands();
				sendMessage(msg);
			}
		}).start();
	}
	
	public void getCarTypesData(){
		DebugHelper.v(TAG, "getCarTypesData called!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = MSG_CAR_TYPES;
				msg.obj = dataManager.getCarTypes();
				sendMessage(msg);
			}
		}).start();
	}
	
	/***
	 * 车系数据的响应后处理
	 */
	public void updateCarSeriesAdapter(){
		// Shows the current holder's list. The first call creates the adapter and attaches it with
		// its click listener; later calls stop the refresh and load-more indicators and pass the
		// list to the adapter.
		DebugHelper.v(TAG, "setCarSeriesAdapter called!");
		currentSeries = currentSeriesHolder.getSeriesList();
		if(seriesListAdapter==null){
			seriesListAdapter = new CarSeriesAdapter(activity, currentSeries);
			listView.setAdapterWithUpdateTime(seriesListAdapter);
			seriesListAdapter.setOnSeriesClickListener(seriesClickListener);
		}else{
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
			seriesListAdapter.setSeriesList(currentSeries);
		}
	}
	
	private OnClickListener seriesClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			DebugHelper.v(TAG, "seriesClickListener -> onClick called!");
			Intent intent = new Intent(activity, CarSeriesInforActivity.class);
			// Reads the CarSerie from the clicked view's tag. loadHistoryData sets that tag on the
			// history slots, and the series adapter receives this listener through
			// setOnSeriesClickListener.
			intent.putExtra("CarSeries", (CarSerie) view.getTag());
			activity.startActivityForResult(intent, 8);
		}
	};
	
	/**
     * 重置车辆筛选条的颜色
     */
   public void resetCarBarColors(){
		// Clears the highlight on every view of both bars; background resource 0 removes the
		// selected background.
		DebugHelper.v(TAG, "initCarBars called!");
		for (int index = 0; index < topCarBarViews.size(); index++) {
			topCarBarViews.get(index).setTextColor(activity.getResources().getColor(R.color.carbar_normal));
			topCarBarViews.get(index).setBackgroundResource(0);
		}
		for (int index = 0; index < bottomCarBarViews.size(); index++) {
			bottomCarBarViews.get(index).setTextColor(activity.getResources().getColor(R.color.carbar_normal));
			bottomCarBarViews.get(index).setBackgroundResource(0);
		}
	}
   
   /**
    * One holder per bar index, keyed by the index as a decimal string ("0", "1", ...). Each holder
    * keeps its own level id, page index and loaded series, and MSG_CAR_SERIES searches them by
    * level id.
    */
   private HashMap<String, CarSeriesHolder> carTypeCache = new HashMap<String, CarSeriesHolder>();
   /**
    * 改变车型
    * @param ctid
    */
   public void changeCarBar(int ctid){
	   // Highlights the same index in both bars and scrolls it toward the screen centre. It then
	   // makes that index's holder current, creating and caching one with the type's level id on
	   // first use. An empty holder triggers a fetch behind a progress dialog, which
	   // MSG_CAR_SERIES closes; a filled holder is shown from the cache without a request.
	   DebugHelper.v(TAG, "changeCarBar called!");
	   resetCarBarColors();
	   TextView carBarView = topCarBarViews.get(ctid);
	   carBarView.setTextColor(activity.getResources().getColor(R.color.carbar_selected));
	   carBarView.setBackgroundResource(R.drawable.carbar_btn_selected);
	   carBarView = bottomCarBarViews.get(ctid);
	   carBarView.setTextColor(activity.getResources().getColor(R.color.carbar_selected));
	   carBarView.setBackgroundResource(R.drawable.carbar_btn_selected);
	   autoCenter(ctid);//自动居中处理
	   if (carTypeCache.containsKey("" + ctid)) {
		   currentSeriesHolder = carTypeCache.get("" + ctid);
	   } else {
		   currentSeriesHolder = new CarSeriesHolder();
		   currentSeriesHolder.setLevelId(carTypes.get(ctid).getLevelId()); // 保存车系级别ID
		   carTypeCache.put("" + ctid, currentSeriesHolder);  // 将车系数据对象保存
	   }
	   //初始化当前选择车类的车系数据
	   if(currentSeriesHolder.getSeriesList().size()==0){ 
		   showProgressDialog("", "");
		   getCarSeriesData();//获取车辆线数据
	   }else{
		   currentSeries = currentSeriesHolder.getSeriesList();
		   seriesListAdapter.setSeriesList(currentSeries);
	   }
   }
   
   public void getCarSeriesData(){
	   DebugHelper.v(TAG, "getCarSeriesData called!");
	   // Level id and page are read on the calling thread before the worker starts, so a later
	   // type switch or page change cannot alter this request. Both travel back in arg1 and arg2
	   // so the reply can be matched.
	   final int levelId = currentSeriesHolder.getLevelId();
	   final int pageIndex = currentSeriesHolder.getPageIndex();
	   new Thread(new Runnable() {
		@Override
		public void run() {
			// 当前车型的一页车系，级别与页码随消息带回
			Message msg = new Message();
			msg.what = MSG_CAR_SERIES;
			msg.obj = dataManager.getCarSeries(levelId, pageIndex, CarSeriesHolder.PAGE_SIZE);
			msg.arg1 = pageIndex;
			msg.arg2 = levelId;
			sendMessage(msg);
		}
	}).start();
   }
   
	/**
	 * 获取品牌车系数据
	 */
	public void getDataCarSeriesOfBrand(final int brandId){
		DebugHelper.v(TAG, "getDataCarSeriesOfBrand called!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = MSG_BRAND_SERIES;
				msg.obj = dataManager.getCarSeriesOfBrand(brandId);
				sendMessage(msg);
			}
		}).start();
	}
	
	/**有可能喜欢*/
	public void getMayBeYouLikeData(){
		DebugHelper.v(TAG, "getMayBeYouLikeData called!");
		// Called from onCreateView and again from every onStart, so the history section is
		// reloaded each time the fragment starts.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 最近看过的车系
				Message msg = new Message();
				msg.what = MSG_VIEWED_SERIES;
				msg.obj = dataManager.getViewedSeries();
				sendMessage(msg);
			}
		}).start();
	}
	
	public void initCarClass(){
		DebugHelper.v(TAG, "initCarClass called!");
		// The first call creates both view lists. A later call, from a repeated MSG_CAR_TYPES,
		// empties the lists and both bars so that rebuilding does not duplicate views.
		if(topCarBarViews==null){
			topCarBarViews = new ArrayList<TextView>();
			bottomCarBarViews = new ArrayList<TextView>();
		}else{
			topCarBarViews.clear();
			bottomCarBarViews.clear();
			topCarBarLayout.removeAllViews();
			bottomCarBarLayout.removeAllViews();
		}
		addCarBar(1);//添加上面一个滚动条
		addCarBar(2);//底部一个滚动条
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		DebugHelper.v(TAG, "onCreateView called!");
		this.inflater = inflater;
		if (activity == null) {
			activity = getActivity();
		}
		if (dataManager == null) {
			dataManager = DataManager.getInstance(activity);
		}
		// The view tree is built once and kept. On later calls it is first detached from its old
		// parent, because a view that still has a parent cannot be added to another.
		if (contentView != null) {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
			return contentView;
		} else {
			// Order matters. initContentView sets up the list and its headers, initPopupWindow
			// only builds the popup on this first call, and setUpdateData registers the handler
			// before the loaders below start.
			contentView = inflater.inflate(R.layout.activity_home, container,false);
			initContentView(); // 初始化起始界面
			initPopupWindow(); // 初始化车系弹出窗口
			
			setUpdateData(updateDataListener);// 设置主线程更新方法
			
			// Key "0" matches the first bar, which is selected by default; its level id is filled
			// in when car types arrive.
			currentSeriesHolder = new CarSeriesHolder(); // 当前车系数据对象
			carTypeCache.put("0", currentSeriesHolder);// 设置0缓存
			loadHomeData();
			getMayBeYouLikeData(); // 有可能喜欢
			getCarTypesData();
			// Opens the city picker only when no city is stored yet.
			startCityActivity();//进入城市选择进程
			return contentView;
		}
	}

	/**
	 * 切换到其它城市
	 */
	public void startCityActivity(){
		DebugHelper.v(TAG, "startCityActivity called!");
		//判断是否有城市数据，没有则提示选择
		if(getCityHelper().getCityCount()<=0){
			Intent intent = new Intent(activity, CitiesActivity.class);
			startActivityForResult(intent, 6);
		}
	}
	
	
	@Override
	public void onStart() {
		// Runs on every start: shows the stored city name, sets the city icon from the saved
		// series records and reloads the viewed series.
		cityText.setText(getCityHelper().getCityName());
		setDestroy(false);//解除销毁异常
		updateCityButton();
		this.getMayBeYouLikeData();
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 主页品牌加载
	 */
	public void loadHotBrands(){
		DebugHelper.v(TAG, "loadHotBrands called!");
		// Pages are built only for the list received while brandPagerAdapter is still null.
		if(brandPagerAdapter==null){//只加载一次
			// Five brands per page, rounded up. 12 brands give 12/5+1 = 3 pages holding indexes
			// 0-4, 5-9 and 10-11; 10 brands give exactly 2 pages.
			int num = hotBrands.size()%5>0?hotBrands.size()/5+1 : hotBrands.size()/5;
			for (int index = 0; index < num; index++) {
				// x is the hotBrands index of this page's first slot, and slots 1 to 5 hold
				// indexes x to x+4.
				int x = index*5;
				HotBrand hotBrand = hotBrands.get(x);
				View brandView = inflater.inflate(R.layout.layout_home_brand, null);
				brandPageViews.add(brandView);
				TextView brandNameText = (TextView)brandView.findViewById(R.id.brandName1);
				brandNameText.setText(hotBrand.getBrandName());
				ImageView logoImageView = (ImageView)brandView.findViewById(R.id.brandLogo1);
				
				DisplayImageOptions imageOptions = 
				 		new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_empty).showImageForEmptyUri(
			        			 R.drawable.ic_empty)
				 			.cacheInMemory(true)
			            .cacheOnDisc(true)
			            .delayBeforeLoading(200)
			            .displayer(new FadeInBitmapDisplayer(200))
			            .build();
				 initImageLoader().displayImage(hotBrand.getLogo(), logoImageView, imageOptions);
				
				// The id set here is what brandLogoClickListener uses to find the brand; the other
				// four slots get x+1 to x+4 the same way.
				logoImageView.setId(x);
				logoImageView.setClickable(true);
				logoImageView.setOnClickListener(brandLogoClickListener);
				//如果当前汽车品牌列表坐标大于品牌总数则直接退出
				if(hotBrands.size() <= x+1){
					break; // a last page of fewer than five brands is still shown
				}
				hotBrand = hotBrands.get(x+1);
				brandNameText = (TextView)brandView.findViewById(R.id.brandName2);
				brandNameText.setText(hotBrand.getBrandName());
				logoImageView = (ImageView)brandView.findViewById(R.id.brandLogo2);
				initImageLoader().displayImage(hotBrand.getLogo(), logoImageView);
				logoImageView.setId(x+1);
				logoImageView.setClickable(true);
				logoImageView.setOnClickListener(brandLogoClickListener);
				if(hotBrands.size()<=x+2){
					break; // a last page of fewer than five brands is still shown
				}
				hotBrand = hotBrands.get(x+2);
				brandNameText = (TextView)brandView.findViewById(R.id.brandName3);
				brandNameText.setText(hotBrand.getBrandName());
				logoImageView = (ImageView)brandView.findViewById(R.id.brandLogo3);
				initImageLoader().displayImage(hotBrand.getLogo(), logoImageView);
				logoImageView.setId(x+2);
				logoImageView.setClickable(true);
				logoImageView.setOnClickListener(brandLogoClickListener);
				if(hotBrands.size()<=x+3){
					break; // a last page of fewer than five brands is still shown
				}
				hotBrand = hotBrands.get(x+3);
				brandNameText = (TextView)brandView.findViewById(R.id.brandName4);
				brandNameText.setText(hotBrand.getBrandName());
				logoImageView = (ImageView)brandView.findViewById(R.id.brandLogo4);
				initImageLoader().displayImage(hotBrand.getLogo(), logoImageView);
				logoImageView.setId(x+3);
				logoImageView.setClickable(true);
				logoImageView.setOnClickListener(brandLogoClickListener);
				if(hotBrands.size()<=x+4){
					break; // a last page of fewer than five brands is still shown
				}
				hotBrand = hotBrands.get(x+4);
				brandNameText = (TextView)brandView.findViewById(R.id.brandName5);
				brandNameText.setText(hotBrand.getBrandName());
				logoImageView = (ImageView)brandView.findViewById(R.id.brandLogo5);
				initImageLoader().displayImage(hotBrand.getLogo(), logoImageView);
				logoImageView.setId(x+4);
				logoImageView.setClickable(true);
				logoImageView.setOnClickListener(brandLogoClickListener);
			}
			// The adapter is built after the loop, so it is also built when a short last page ends
			// the loop with break; with no brands it gets an empty page list.
			brandPagerAdapter = new RaldeRoPagerAdapter(brandPageViews);
			bannerPager.setAdapter(brandPagerAdapter);
			bannerPager.setOnPageChangeListener(pageChangeListener);
		}
	}
	
	private OnClickListener brandLogoClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			DebugHelper.v(TAG, "brandLogoClickListener called->onClick!");
			// The logo's id is its brand's index in hotBrands.
			HotBrand hotBrand = hotBrands.get(v.getId());
			// The title's tag records the tapped brand's index, which stays -1 until the first
			// tap. The old brand's series are cleared and the adapter notified before the popup
			// shows, so it opens on the loading view and not on the previous rows.
			popupTitle.setText(hotBrand.getBrandName());
			popupTitle.setTag(v.getId());
			seriesList.clear();
			if (seriesAdapter != null) {
				seriesAdapter.notifyDataSetChanged();
			}
			popupLoadingLayout.setVisibility(View.VISIBLE);
			// Shows the popup here, since onCreateView has already built it and any later call
			// only displays it.
			initPopupWindow();
			getDataCarSeriesOfBrand(hotBrand.getBrandId());
		}
	};
	/**
	 * 主页品牌轮换用的页面
	 */
	private List<View> brandPageViews = new ArrayList<View>();
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// All three dots are reset, then the dot for the new page is lit; pages past the third
			// leave every dot unlit.
			initHomeIndicator();
			switch (index) {
			case 0:
				indicatorOne.setImageResource(R.drawable.ic_home_indicator_selected);
				break;
			case 1:
				indicatorTwo.setImageResource(R.drawable.ic_home_indicator_selected);
				break;
			case 2:
				indicatorThree.setImageResource(R.drawable.ic_home_indicator_selected);
				break;
			default:
				break;
			}
		}
	};
	
	private OnClickListener iconClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Opens the recently viewed list. It is wired to cityIcon, which updateCityButton
			// disables while no series records are saved.
			DebugHelper.v(TAG, "iconClickListener -> onClick called!");
			// 最近浏览的车系
			activity.startActivityForResult(new Intent(activity, HistoryCarSeriesActivity.class), 8);
		}
	};
	
	public void loadHistoryData(List<CarSerie> carSeries){
		DebugHelper.v(TAG, "loadHistoryData called!");
		// The section needs at least three viewed series and stays hidden with fewer or with a
		// null list. Only the first two series are shown, in slots 1 and 2.
		if(carSeries==null || carSeries.size()<3){
			historyLayout.setVisibility(View.GONE);
		}else{
			historyLayout.setVisibility(View.VISIBLE);
			((RelativeLayout)headerView.findViewById(R.id.indexLayout2)).setOnClickListener(iconClickListener);
			//设置下载器
			DisplayImageOptions imageOptions = 
			 		new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_car_series).showImageForEmptyUri(
		        			 R.drawable.ic_car_series)
			 			.cacheInMemory(true)
		            .cacheOnDisc(true)
		            .delayBeforeLoading(200)
		            .displayer(new FadeInBitmapDisplayer(200))
		            .build();
			//加载前2条数据
			CarSerie carSerie = null;
			if(carSeries.size()>1){
				carSerie = carSeries.get(0);
				RelativeLayout seriesLayout1 = (RelativeLayout)headerView.findViewById(R.id.seriesLayout1);
				ImageView seriesImageView1 = (ImageView)headerView.findViewById(R.id.carImage1);
				TextView seriesText1 = (TextView)headerView.findViewById(R.id.carColumnName1);
				TextView seriesPrice1 = (TextView)headerView.findViewById(R.id.carShowUseText1);
				TextView seriesHQ = (TextView)headerView.findViewById(R.id.hqText1);
				if(carSerie==null)return;
				// The tag carries the series to seriesClickListener.
				seriesLayout1.setTag(carSerie);
				seriesLayout1.setOnClickListener(seriesClickListener);
				initImageLoader().displayImage(carSerie.getImagePath(), seriesImageView1, imageOptions);//下载图片
				seriesText1.setText(carSerie.getName());
				seriesPrice1.setText(carSerie.getGuidePrice());
				// The hq label is shown only when the series has a non-empty hq value.
				if(carSerie.getHq()==null ||"".equals(carSerie.getHq())){
					seriesHQ.setVisibility(View.GONE);
				}else{
					seriesHQ.setVisibility(View.VISIBLE);
					seriesHQ.setText(carSerie.getHq());
				}
			}
			if(carSeries.size()>=2){
				headerView.findViewById(R.id.seriesLayout2).setVisibility(View.VISIBLE);
				carSerie = carSeries.get(1);
				RelativeLayout seriesLayout2 = (RelativeLayout)headerView.findViewById(R.id.seriesLayout2);
				ImageView seriesImageView2 = (ImageView)headerView.findViewById(R.id.carImage2);
				TextView seriesText2 = (TextView)headerView.findViewById(R.id.carColumnName2);
				TextView sereisPrice2 = (TextView)headerView.findViewById(R.id.carShowUseText2);
				TextView seriesHQ2 = (TextView)headerView.findViewById(R.id.hqText2);
				seriesLayout2.setTag(carSerie);
				seriesLayout2.setOnClickListener(seriesClickListener);
				initImageLoader().displayImage(carSerie.getImagePath(), seriesImageView2, imageOptions);
				seriesText2.setText(carSerie.getName());
				sereisPrice2.setText(carSerie.getGuidePrice());
				if(carSerie.getHq()==null ||"".equals(carSerie.getHq())){
					seriesHQ2.setVisibility(View.GONE);
				}else{
					seriesHQ2.setVisibility(View.VISIBLE);
					seriesHQ2.setText(carSerie.getHq());
				}
			}else{
				headerView.findViewById(R.id.seriesLayout2).setVisibility(View.INVISIBLE);
			}
		}
	}
	/**
	 * Returns the handler given to the constructor or setHandler; it stays null if neither was
	 * used.
	 */
	public Handler currentHandler(){
		return handler;
	}
	
	/**
	 * 初始化headerView
	 */
	public void initHeaderView(){
		DebugHelper.v(TAG, "initHeaderView called!");
		// Builds the first list header, holding the brand pager with its three page dots and the
		// hidden history section. It then adds the car-type bar as a second header, so the list
		// shows banner, history, bar and then the series. listView must already be assigned.
		headerView = inflater.inflate(R.layout.activity_home_header, null);
		bannerPager = (ViewPager)headerView.findViewById(R.id.bannerPager);
		indicatorOne = (ImageView)headerView.findViewById(R.id.indicatorOne);
		indicatorTwo = (ImageView)headerView.findViewById(R.id.indicatorTwo);
		indicatorThree = (ImageView)headerView.findViewById(R.id.indicatorThree);
		historyLayout = (LinearLayout) headerView.findViewById(R.id.headerLayout1);
		historyLayout.setVisibility(View.GONE);
		listView.addHeaderView(headerView);//添加头视图
		initCarTypiesView();
	}
	
	private LinearLayout dotContainer;//点的容器
	
	/**
	 *  初始化汽车筛选器Tab界面
	 */
	public void initCarTypiesView(){
		DebugHelper.v(TAG, "initCarTypiesView called!");
		// The top bar sits in a list header, so it scrolls away with the rows; the pinned
		// headerCarBarScroll in the content view carries the same types.
		View carTypiesView = inflater.inflate(R.layout.activity_home_header2, null);
		topCarBarLayout = (LinearLayout)carTypiesView.findViewById(R.id.carBarLayout);
		topCarBarScroll = (HorizontalScrollView)carTypiesView.findViewById(R.id.topCarBarScroll);
		topCarBarScroll.setOnTouchListener(carBarTouchListener);
		listView.addHeaderView(carTypiesView);
	}
	
	/**
	 * 初始化主界面
	 */
	public void initContentView(){
		DebugHelper.v(TAG, "initContentView called!");
		this.anchorView = contentView.findViewById(R.id.relativeLayout1);
		cityText = (TextView)contentView.findViewById(R.id.cityText);
		cityText.setOnClickListener(cityClickListener);
		cityIcon = (ImageView)contentView.findViewById(R.id.cityIcon);
		cityIcon.setOnClickListener(iconClickListener);
		
		headerCarBarScroll = (HorizontalScrollView)contentView.findViewById(R.id.headerCarBarScroll);
		headerCarBarScroll.setOnTouchListener(headerTouchListener);
		bottomCarBarLayout = (LinearLayout)contentView.findViewById(R.id.carBarLayout2);
		listView = (ListViewHeaderPullRefresh)contentView.findViewById(R.id.carSerieList);
		// The list posts its own messages, 41 and 42, through the fragment's handler to
		// updateDataListener.
		listView.setHandler(getHandler());//设置消息处理器
		listView.setOnRefreshListener(refreshListener, false);//设置刷新监听器
		moreBrandsText = (TextView)contentView.findViewById(R.id.moreBrandTrue);
		moreBrandsText.setOnClickListener(moreBrandsClickListener);
		// listView must be found before initHeaderView, which adds headers to it.
		this.initHeaderView();//init HeaderView
		headerProgress = (ProgressBar)contentView.findViewById(R.id.progress);
	}
	
	/**
	 * 初始化弹出窗口，已初始化时直接显示
	 */
	public void initPopupWindow(){
		DebugHelper.v(TAG, "initPopupWindow called!");
		// Has two roles: the first call only builds and configures the popup, and any later call
		// shows the existing popup below anchorView.
		if(popupWindow!=null){
			popupWindow.showAsDropDown(anchorView);
		}else{
			View popupContentView = inflater.inflate(R.layout.layout_maybe_you_like, null);
			// Fills the screen, takes focus so its content receives the back key, and can be
			// dismissed by touches outside it.
			popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			popupContentView.setFocusable(true);
			popupContentView.setFocusableInTouchMode(true);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setAnimationStyle(R.style.PopAnimationRightTop);//渐入效果，可以自定义
			
			// Back dismisses the popup and is consumed, so it is not passed on to the activity.
			popupContentView.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						DebugHelper.v(TAG, "popupWindow -> setOnKeyListener -> onKeyDown called!");
						popupWindow.dismiss();
						return true;
					}
					return false;
				}
			});
			
			popupBackIcon = (ImageView)popupContentView.findViewById(R.id.layout_maybe_you_like_backIcon);
			popupTitle = (TextView)popupContentView.findViewById(R.id.layout_maybe_you_like_title);
			// Tag -1 means no brand has been tapped yet; brandLogoClickListener replaces it with
			// the brand's index.
			popupTitle.setTag(-1);
			popupCloseIcon = (ImageView)popupContentView.findViewById(R.id.layout_maybe_you_like_closeIcon);
			popupCloseIcon.setOnClickListener(closePopupListener);
			popupListView = (ListView)popupContentView.findViewById(R.id.layout_maybe_you_like_list);
			popupListView.setOnItemClickListener(popupItemClickListener);
			popupLoadingLayout = (LinearLayout)popupContentView.findViewById(R.id.layout_maybe_you_like_emptyLayout);
			popupEmptyText = (TextView)popupContentView.findViewById(R.id.layout_maybe_you_like_emptyText);
			
			popupListView.setOnScrollListener(popupScrollListener);
		    popupProgress = (ProgressBar)popupContentView.findViewById(R.id.layout_maybe_you_like_progress);
		}
	}
	
	/**
	 * 根据是否有记录切换城市图标的状态
	 */
	public void updateCityButton() {
		// Enabled, with the second image, only when CarSerieDatabase holds at least one record;
		// queryAll runs on the calling thread at each onStart.
		if(CarSerieDatabase.getInstance(activity).queryAll().size()==0){
			cityIcon.setEnabled(false);
			cityIcon.setImageResource(R.drawable.city_select1);
		}else{
			cityIcon.setEnabled(true);
			cityIcon.setImageResource(R.drawable.city_select2);
		}
	}
	
	/**
	 * 重置指示符图标
	 */
	public void initHomeIndicator(){
		DebugHelper.v(TAG, "initHomeIndicator called!");
		// Sets every dot to the unselected image before onPageSelected lights one.
		indicatorOne.setImageResource(R.drawable.ic_home_indicator);
		indicatorTwo.setImageResource(R.drawable.ic_home_indicator);
		indicatorThree.setImageResource(R.drawable.ic_home_indicator);
	}
	
	/***
	 * 自动居中处理
	 * <1>已知控件的长度
	 * <2>递推计算当前控件应处于的横坐标位置
	 * <3>需要处理首次和尾次时的处理模式
	 */
	public void autoCenter(int selected) {
		// Scrolls both bars so the selected bar's centre sits at mid-screen. It sums top-bar
		// widths up to the selected index; once the running right edge k reaches half the screen
		// width, the bar's centre is k minus half its width. Example: screen 720, bars 100 wide,
		// selected 5 gives k=600 and centre 550, so both bars scroll to 550-360=190. Selected 2
		// gives k=300, under 360, so the scroll is 0.
		DebugHelper.v(TAG, "autoCenter called!");
		if (topCarBarViews.size() == 0) {
			DebugHelper.v(TAG, "carBarViews is null!");
			return;
		}
		// The display width is treated as the bar's visible width.
		int widthDisplay = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int k = 0;
		for (int index = 0; index < topCarBarViews.size(); index++) {
			TextView tv = topCarBarViews.get(index);
			k += tv.getWidth();
			if (k >= widthDisplay / 2) {
				int center = k - tv.getWidth() / 2;
				// A centre left of mid-screen needs no scroll. For bars near the end,
				// HorizontalScrollView.scrollTo clamps the offset to the content, so the bar stops
				// at its end.
				if (center > widthDisplay / 2) { // 要滚动的距离
					topCarBarScroll.scrollTo(center - widthDisplay / 2, 0);
					headerCarBarScroll.scrollTo(center - widthDisplay / 2, 0);
					DebugHelper.i(TAG,"\n控件的总共宽度:" + k + "\ntv.width:" + tv.getWidth() + "\n屏幕的宽度:" + widthDisplay+ "\nk-weith/2:" + (center - widthDisplay / 2));
				} else { // 不需要滚动
					topCarBarScroll.scrollTo(0, 0);
					headerCarBarScroll.scrollTo(0, 0);
					DebugHelper.i(TAG,"\n控件的总共宽度:" + k + "\ntv.width:" + tv.getWidth() + "\n屏幕的宽度:" + widthDisplay+ "\nwidthDisplay/2-k:" + (widthDisplay / 2 - center));
				}
			} else {
				topCarBarScroll.scrollTo(0, 0);
				headerCarBarScroll.scrollTo(0, 0);
			}
			// Each pass overwrites the scroll, so stopping at the selected index leaves the value
			// computed for it. Before layout every width is 0, so every pass scrolls to 0.
			if (index == selected)
				break;
			DebugHelper.i(TAG, "======================");
		}
	}
}
