/*
 * Home screen activity with seven image buttons that open other pages, a version label, a voice
 * search bar with a history dropdown, and an auto-scrolling strip of hot brands. Submitted text
 * from the search listener or a tapped history row goes through handleSearch, which opens CarsPage
 * with it. mSearchHistorys and adapter are filled together by addSearchHistory, loaded from
 * preferences as one comma-joined string in initHistoryData, and written back in onPause. initData
 * either starts location listening or sends the user to CityPage, depending on a saved flag.
 */
package com.raldero;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.MKAddrInfo;
import com.raldero.application.AppApplication;
import com.raldero.common.base.BasePage;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.HotBrand;
import com.raldero.utils.C;
import com.raldero.utils.MLocationManager;
import com.raldero.utils.MLocationManager.MLocationListener;
import com.raldero.utils.PreferencesUtils;
import com.raldero.view.BitmapTouchChecker;
import com.raldero.view.MImageButton;
import com.raldero.view.MVoiceSearchBar;
import com.raldero.view.MVoiceSearchBar.SearchListener;
import com.raldero.view.focus.AutoScrollContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class NavigationPage extends BasePage {
	// 对比
	private MImageButton mCompareButton;
	// 急速购车
	private MImageButton mFastButton;
	// 4S查询
	private MImageButton mDealerButton;
	// 品牌
	private MImageButton mBrandButton;
	// 收藏
	private MImageButton mCollectButton;
	// 热点应用
	private MImageButton mHotButton;
	// 更多
	private MImageButton mMoreButton;
	private TextView clientVersion;
	// 热门品牌
	private AutoScrollContainer mHotBrand;
	// 输入框
	private MVoiceSearchBar mVoiceSearchBar;
	/**
	 * Last submitted text, or null after the bar's clear callback; onResume focuses the search bar
	 * only while this is empty.
	 */
	private String searchContent;
	// 历史记录
	private List<String> mSearchHistorys;
	/**
	 * Panel around the history list, toggled on search-bar focus; null until initHistoryData runs,
	 * so the focus and back-key handlers check it first.
	 */
	private View mHistoryListViewParent = null;
	private Animation animationPushIn = null;
	private Animation animationPushOut = null;
	/**
	 * Starts empty and is handed each entry that addSearchHistory accepts.
	 */
	private ArrayAdapter<String> adapter = null;

	// 热门品牌
	private static final int[] mHotBrandIds = new int[] { 2, 9, 6, 7, 11, 8,
			23, 30, 76, 96 };
	/**
	 * These three arrays are parallel: index i of ids, names and drawables describes one brand.
	 * initHotBrandView loops over the names' length, so all three must stay the same length.
	 */
	private static final String[] mHotBrandNames = new String[] { "奥迪", "宝马",
			"奔驰", "本田", "比亚迪", "别克", "大众", "丰田", "奇瑞", "雪佛兰" };
	private static final int[] mHotBrandRes = new int[] { R.drawable.audi,
			R.drawable.baoma, R.drawable.benchi, R.drawable.bentian,
			R.drawable.biyadi, R.drawable.bieke, R.drawable.dazhong,
			R.drawable.fengtian, R.drawable.qirui, R.drawable.xufolan };

	@Override
	public void initUI() {
		setContentView(R.layout.navigation_page);
		// 对比页按钮
		mCompareButton = (MImageButton) findViewById(R.id.nav_compare);
		// Each button gets a BitmapTouchChecker built from its normal-state drawable, loaded
		// through getBitmapFormRes.
		mCompareButton.setTouchChecker(new BitmapTouchChecker(
				getBitmapFormRes(R.drawable.compare_normal)));
		// 急速购车页按钮
		mFastButton = (MImageButton) findViewById(R.id.nav_fast);
		mFastButton
				.setTouchChecker(new BitmapTouchChecker(
						getBitmapFormRes(R.drawable.fast_car_normal)));
		// 4S查询页按钮
		mDealerButton = (MImageButton) findViewById(R.id.nav_dealer);
		mDealerButton
				.setTouchChecker(new BitmapTouchChecker(
						getBitmapFormRes(R.drawable.dealer_search_normal)));
		// 品牌列表页按钮
		mBrandButton = (MImageButton) findViewById(R.id.nav_brand);
		mBrandButton
				.setTouchChecker(new BitmapTouchChecker(
						getBitmapFormRes(R.drawable.brand_car_normal)));
		// 我的收藏按钮
		mCollectButton = (MImageButton) findViewById(R.id.nav_collect);
		mCollectButton
				.setTouchChecker(new BitmapTouchChecker(
						getBitmapFormRes(R.drawable.collection_normal)));
		// 热门应用页按钮
		mHotButton = (MImageButton) findViewById(R.id.nav_hot);
		mHotButton
				.setTouchChecker(new BitmapTouchChecker(
						getBitmapFormRes(R.drawable.hot_app_normal)));
		// 更多页按钮
		mMoreButton = (MImageButton) findViewById(R.id.nav_more);
		mMoreButton.setTouchChecker(new BitmapTouchChecker(
				getBitmapFormRes(R.drawable.more_normal)));
		// 版本
		clientVersion = (TextView) findViewById(R.id.client_version);
		// Label reads the che_xun_text string, then " V", then the version name from C.getVerName.
		clientVersion.setText(new StringBuilder(getResources().getString(
				R.string.che_xun_text)).append(" V")
				.append(C.getVerName(this)).toString());
		// 搜索框
		initSearchBar();
		// The search bar is set up before initHistoryData, so mHistoryListViewParent is still null
		// if a focus change arrives in between.
		initHotBrandView();
		initHistoryData();
	}

	/**
	 * 初始化历史记录
	 */
	private void initHistoryData() {
		animationPushIn = AnimationUtils.loadAnimation(this, R.anim.push_in);
		animationPushOut = AnimationUtils.loadAnimation(this, R.anim.push_out);
		mHistoryListViewParent = findViewById(R.id.history_view_parent);
		ListView mHistoryListView = (ListView) findViewById(R.id.history_view);
		mHistoryListView.setOnItemClickListener(HistoryClickListener);
		adapter = new ArrayAdapter<String>(this, R.layout.history_list_item,
				new ArrayList<String>());
		// Older Android releases require a ListView footer to be added before setAdapter, hence
		// this order.
		mHistoryListView.addFooterView(buildFooter());
		mHistoryListView.setAdapter(adapter);
		// 读取历史记录
		String historyData = PreferencesUtils.getStringPreference(this,
				"USER_CONFIG", "key_home_history", "");
		String[] historys = null;
		try {
			// The stored value is entries joined by ",", so "bmw,audi" gives ["bmw","audi"]; an
			// entry that itself holds a comma would come back as two.
			historys = historyData.split(",");
		} catch (Exception e) {
		}
		// An empty stored value splits to [""], which is empty at index 0, so loading stops with
		// no history.
		if (historys == null || HOUtils.isEmpty(historys[0]))
			return;
		// Each entry passes through addSearchHistory, which again drops blanks and duplicates and
		// keeps at most 10.
		for (int i = 0; i < historys.length; i++) {
			addSearchHistory(historys[i]);
		}
	}

	/**
	 * The whole centered footer row takes the click for ClearHistory; the inner TextView only
	 * carries the label and background.
	 */
	private View buildFooter() {
		LinearLayout mFooter = new LinearLayout(this);
		mFooter.setOnClickListener(ClearHistory);
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setPadding(0, 15, 0, 15);
		TextView clearHistory = new TextView(this);
		clearHistory.setBackgroundResource(R.drawable.btn_hot);
		clearHistory.setPadding(20, 5, 20, 5);
		clearHistory.setText("清除搜索记录");
		clearHistory.setTextSize(18);
		clearHistory.setTextColor(getResources().getColor(R.color.color_black));
		clearHistory.setGravity(Gravity.CENTER);
		mFooter.addView(clearHistory);
		return mFooter;
	}

	private void saveHistory() {
		// An empty list writes nothing, leaving the stored value as is; ClearHistory writes the
		// empty string itself.
		if (mSearchHistorys != null && mSearchHistorys.size() > 0) {
			StringBuffer valueBuffer = new StringBuffer();
			for (int i = 0; i < mSearchHistorys.size(); i++) {
				valueBuffer.append(mSearchHistorys.get(i));
				valueBuffer.append(",");
			}
			// The trailing separator is cut off: ["bmw","audi"] builds "bmw,audi," and stores
			// "bmw,audi".
			String value = valueBuffer.toString();
			PreferencesUtils.setStringPreferences(this,
					"USER_CONFIG",
					"key_home_history",
					value.substring(0, value.length() - 1));
		} else {
			return;
		}

	}

	/**
	 * 把数据加到历史里面去
	 * 
	 * @param content 搜索内容
	 */
	private void addSearchHistory(String content) {
		// Created lazily, since the first entry can come from loading or from a search.
		if (mSearchHistorys == null) {
			mSearchHistorys = new ArrayList<String>();
		}
		// The list keeps no empty words or duplicates and holds at most 10 entries; the oldest, at
		// index 0, is dropped first.
		if (TextUtils.isEmpty(content) || mSearchHistorys.indexOf(content) != -1) {
			return;
		}
		// Newest entries go to the end; an 11th entry pushes the size to 11, and index 0 is
		// removed to return to 10.
		mSearchHistorys.add(content);
		if (mSearchHistorys.size() > 10) {
			mSearchHistorys.remove(0);
		}
		// adapter is null before initHistoryData creates it.
		if (adapter != null) {
			adapter.add(content);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// History is written on every pause.
		saveHistory();
	}

	/**
	 * 输入框的搜索设置
	 */
	private void initSearchBar() {
		mVoiceSearchBar = (MVoiceSearchBar) findViewById(R.id.mVoiceSearchBar);
		// The listener receives search submits, clears and focus changes from the bar.
		mVoiceSearchBar.setSearchListener(new mSearchListener());
		mVoiceSearchBar.setEditTextHit(getString(R.string.search_hint_text1));
		mVoiceSearchBar.setEditBackground(R.drawable.navigation_search_bg);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mVoiceSearchBar != null && HOUtils.isEmpty(searchContent)) {
			mVoiceSearchBar.requestFocus();
		}
	}

	/**
	 * 处理输入框
	 */
	private void handleSearch() {
		// An empty search shows a toast instead of opening CarsPage; either way the field is
		// emptied afterwards.
		if (TextUtils.isEmpty(searchContent)) {
			showToast(R.string.search_empty_text);
		} else {

			Intent intent = new Intent(this, CarsPage.class);
			intent.putExtra("SEARCH_CONTENT", searchContent);
			startActivity(intent);
		}
		// searchContent is not reset here, so after a search onResume does not refocus the bar.
		mVoiceSearchBar.setEditText("");
	}

	/**
	 * 加载资源
	 * 
	 * @param resID 图片资源id
	 * @return 资源对应的位图
	 */
	private Bitmap getBitmapFormRes(int resID) {
		Resources mResources = getApplicationContext().getResources();
		Drawable mDrawable = mResources.getDrawable(resID);
		// The cast requires resID to resolve to a BitmapDrawable; any other drawable type throws
		// ClassCastException.
		return ((BitmapDrawable) mDrawable).getBitmap();
	}

	/**
	 * 页面跳转
	 * 
	 * @param v 被点击的按钮
	 */
	public void toPage(View v) {
		Intent toIntent = new Intent();
		// Maps the clicked button's id to the target page.
		switch (v.getId()) {
		case R.id.nav_compare:
			toIntent.setClass(this, ModelsComparePage.class);
			break;
		case R.id.nav_fast:
		// Both buttons open SelectCarGroup; BRAND_PAGE is true only when the brand button was
		// tapped.
		case R.id.nav_brand:
			toIntent.setClass(this, SelectCarGroup.class);
			toIntent.putExtra("BRAND_PAGE", R.id.nav_brand == v.getId());
			break;
		case R.id.nav_dealer:
			toIntent.setClass(this, BrandPage.class);
			toIntent.putExtra("FOUR_S_QUERY", true);
			break;
		case R.id.nav_collect:
			toIntent.setClass(this, CollectionPage.class);
			break;
		case R.id.nav_more:
			toIntent.setClass(this, MorePage.class);
			break;
		case R.id.nav_hot:
			toIntent.setClass(this, HotPage.class);
			break;
		}
		startActivity(toIntent);
	}

	@Override
	public void initData() {
		// 检查是否需要更新
		if (AppApplication.isShowUpdateDialog()) {
			initUpdate();
		}
		// With the LOCATIONED flag set, location updates go to mLocationListener; otherwise
		// CityPage opens with ISNEEDLOCATION true.
		boolean locationed = PreferencesUtils.getBooleanPreference(this,
				"USER_CONFIG", "LOCATIONED", false);
		if (locationed) {
			MLocationManager.getInstance(this).openLocationListener(
					mLocationListener);
		} else {
			Intent intent = new Intent(this, CityPage.class);
			intent.putExtra("ISNEEDLOCATION", true);
			startActivity(intent);
		}
	}

	private MLocationListener mLocationListener = new MLocationListener() {

		@Override
		public void readAddrResult(MKAddrInfo res, int error) {
			// The change-city dialog appears only when lookup succeeded (error 0) and neither city
			// name contains the other, so "北京" and "北京市" count as the same city.
			if (error == 0
					&& !AppApplication.CITYS_NAME
							.contains(res.addressComponents.city)
					&& !res.addressComponents.city
							.contains(AppApplication.CITYS_NAME)) {
				AppApplication.instance.showChangeCityDialog();
			}
		}

		@Override
		public void readLocation(BDLocation location) {
			// Coordinates are stored as strings on the application instance.
			AppApplication.instance.setLongitude(String.valueOf(location
					.getLongitude()));
			AppApplication.instance.setmLatitude(String.valueOf(location
					.getLatitude()));
		}

	};

	private class mSearchListener implements SearchListener {

		@Override
		public void search(View parent, String content) {
			// Stored before the history add and handleSearch, since both read it.
			searchContent = content;
			addSearchHistory(searchContent);
			handleSearch();
		}

		@Override
		public void clear(View parent) {
			hideInputMethod(parent);
			// Resetting to null lets onResume focus the bar again.
			searchContent = null;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (mHistoryListViewParent != null) {
				if (hasFocus) {
					// The panel opens only when there is history and it is hidden; while focused
					// the hint is blanked, and on blur it is restored.
					if (mSearchHistorys != null && mSearchHistorys.size() > 0
							&& mHistoryListViewParent.getVisibility() == View.GONE) {
						mHistoryListViewParent.setVisibility(View.VISIBLE);
						mHistoryListViewParent
								.startAnimation(animationPushIn);
					}
					mVoiceSearchBar.setEditTextHit("");
				} else {
					if (mHistoryListViewParent.getVisibility() == View.VISIBLE) {
						mHistoryListViewParent
								.startAnimation(animationPushOut);
						mHistoryListViewParent.setVisibility(View.GONE);
					}
					mVoiceSearchBar
							.setEditTextHit(getString(R.string.search_hint_text1));
				}
			}
		}
	}

	/**
	 * 初始化热门品牌
	 */
	private void initHotBrandView() {
		mHotBrand = (AutoScrollContainer) findViewById(R.id.hot_brand_list);
		List<HotBrand> mLists = new ArrayList<HotBrand>();
		for (int i = 0; i < mHotBrandNames.length; i++) {
			HotBrand temp = new HotBrand();
			temp.brandId = mHotBrandIds[i];
			temp.brandImg = mHotBrandRes[i];
			temp.brandName = mHotBrandNames[i];
			mLists.add(temp);
		}
		mHotBrand.init(this, mLists);
		mHotBrand.setItemClickListener(mItemClickListener);
		mHotBrand.startTimer();
	}

	private final OnClickListener mItemClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag must be an Integer brand id or the cast fails; it is passed on as a String
			// "brandId" extra.
			int vId = (Integer) v.getTag();
			Intent toIntent = new Intent();
			toIntent.setClass(NavigationPage.this, SelectCarGroup.class);
			toIntent.putExtra("BRAND_PAGE", true);
			toIntent.putExtra("brandId", String.valueOf(vId));
			startActivity(toIntent);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Only the first back press is handled: with the history panel hidden it shows the exit
		// dialog, otherwise it gives the search bar focus. Any other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (mHistoryListViewParent != null && mHistoryListViewParent.getVisibility() == View.GONE) {
				AppApplication.instance.exitDialog(this);
			} else {
				mVoiceSearchBar.requestFocus();
			}
			consumed = true;
		}
		return consumed;
	}

	/**
	 * 清除历史记录
	 */
	private final OnClickListener ClearHistory = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clears the list, the stored preference, the visible panel and the adapter together
			// so they stay in step.
			mSearchHistorys.clear();
			PreferencesUtils.setStringPreferences(NavigationPage.this,
					"USER_CONFIG",
					"key_home_history", "");
			if (mHistoryListViewParent.getVisibility() == View.VISIBLE) {
				mHistoryListViewParent.startAnimation(animationPushOut);
				mHistoryListViewParent.setVisibility(View.GONE);
			}
			if (adapter != null)
				adapter.clear();
		}
	};

	private final OnItemClickListener HistoryClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped text is already in history, so it goes straight into the bar and
			// handleSearch without addSearchHistory.
			searchContent = parent.getAdapter().getItem(position).toString();
			mVoiceSearchBar.setEditText(searchContent);
			handleSearch();
		}
	};
}
