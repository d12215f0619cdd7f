/*
 * Shows a letter-indexed brand list next to a sliding side panel. Depending on the FOUR_S_QUERY
 * extra, the panel lists car series for a tapped brand or that brand's dealers in the selected
 * city. initUI builds the list, the panel and both side views; initData reads the mode extras,
 * attaches one side view, loads the saved collection list and fetches brands. Brands are refreshed
 * through BrandRequestAction when the last refresh is seven or more calendar days old, and read
 * through BrandSearchAction otherwise. When the collection list is non-empty it becomes element 0
 * of the adapter list, a layout that the broadcast receiver and the row click handler both rely
 * on; dealer mode also adds a search bar with a persisted history of up to ten entries.
 */
package com.raldero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.action.BrandRequestAction;
import com.raldero.action.BrandSearchAction;
import com.raldero.adapter.BrandAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.db.ConnectManager;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Brand;
import com.raldero.data.Cars;
import com.raldero.data.Dealer;
import com.raldero.data.Models;
import com.raldero.provider.DealerProvider;
import com.raldero.provider.ModelsProvider;
import com.raldero.utils.C;
import com.raldero.utils.PreferencesUtils;
import com.raldero.view.CarsView;
import com.raldero.view.DealerView;
import com.raldero.view.MScrollerLinearLayout;
import com.raldero.view.MVoiceSearchBar;
import com.raldero.view.anim.ITabHostMenuHandler;
import com.raldero.view.sectionlistview.MLetterView;
import com.raldero.view.sectionlistview.PinnedHeaderListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BrandPage extends BasePage {

	/**
	 * Side panel width, 33/40 of the screen width. The int division runs first, so a 1080-pixel
	 * screen gives 1080 / 40 = 27, then 27 * 33 = 891.
	 */
	public static final int TEMP_W = C.getScreenWidth() / 40 * 33;

	private BrandAdapter mBrandAdapter;

	private RelativeLayout mListParent;

	private PinnedHeaderListView mBrandList;
	private MScrollerLinearLayout mSlidingDrawer;

	private CarsView mCarsView;
	private DealerView mDealerView;

	/**
	 * Set from IS_GROUP; when true the right title button is shown with mChangePageListener.
	 */
	private boolean isGroup;

	/**
	 * Mode flags read from the launching intent in initData; they decide where a tapped series or
	 * model leads and whether this page finishes afterwards.
	 */
	private boolean mModelsCompare;
	private boolean mModelsCompareOriginal;
	private boolean mChangeCar;
	/**
	 * True in dealer mode: the panel holds DealerView, collections are dealers, and the search bar
	 * and history are set up.
	 */
	private boolean mFourSQuery;

	private LinearLayout mLoadingError;
	private LinearLayout mLoadingC;

	private MVoiceSearchBar mVoiceSearchBar;

	/**
	 * Distinct search strings, oldest first, at most ten; persisted comma-joined under
	 * key_dealer_history.
	 */
	private List<String> mSearchHistorys;

	/**
	 * Registered in registerBroadCast. A city change relabels the right button in dealer mode. A
	 * collection change reloads mCollections and patches element 0 of the adapter list. A models
	 * compare broadcast closes this page.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.raldero.city.changed".equals(action)) {
				if (mFourSQuery) {
					mRightBtn.setText(AppApplication.CITYS_NAME);
				}
			} else if ("com.raldero.collection.changed".equals(action)) {
				// 车系收藏/取消收藏变化
				mCollections = getCollections(!mFourSQuery);
				// Element 0 of this list is the collection list when one is shown, otherwise the
				// first Brand; both branches below keep that layout.
				List<Object> objList = mBrandAdapter.getList();
				if (isCollectionsIsNull()) {
					if (objList != null && objList.size() > 0) {
						// 第一个对象不是关注列表（是品牌列表）
						if (objList.get(0) instanceof Brand) {
							// 无关注项，完全显示品牌列表
							return;
						}
						// 刷新品牌列表（去掉关注项目）
						objList.remove(0);
						mBrandAdapter.setSectionAdapter(objList);
					}
					// 关注列表右侧栏完全展开时，收起
					if (mFourSQuery && mDealerView.isShownCollection()
							&& mSlidingDrawer.isOpened()) {
						// 经销商，显示关注列表，收起
						mSlidingDrawer.change();
					} else if (!mFourSQuery && mCarsView.isShownCollection()
							&& mSlidingDrawer.isOpened()) {
						// 车系，显示关注列表，收起
						mSlidingDrawer.change();
					}
				} else {
					if (objList != null && objList.size() > 0) {
						// 第一个对象不是关注列表（是品牌列表）
						if (objList.get(0) instanceof Brand) {
							// No collection row yet, so one is inserted: [BrandA, BrandB] becomes
							// [collections, BrandA, BrandB].
							objList.add(0, mCollections);
						} else {
							// The old collection row is replaced in place, so brand positions stay
							// unchanged.
							objList.set(0, mCollections);
						}
						// 有关注项，刷新品牌列表
						mBrandAdapter.setSectionAdapter(objList);
						if (mFourSQuery
								&& mDealerView.isShownCollection()) {
							// 经销商，显示关注列表中，刷新关注列表
							 mDealerView.setCollections((List<Dealer>)
									 mCollections);
						} else {
							if (!mFourSQuery
									 && mCarsView.isShownCollection()) {
								// 车系，显示关注列表中，刷新关注列表
								mCarsView.setCollections((List<Models>)
										mCollections);
							}
						}
					}
				}

			} else if ("com.raldero.models.compare".equals(action)) {
				// onModelsListItemClick sends this same action in compare mode, so the page also
				// receives its own broadcast and closes.
				finish();
			}
		}
	};

	private View.OnClickListener mChangePageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dealer mode opens the city picker without a location lookup and closes an open
			// panel; other modes hand the tap to tabHostMenuHandler.
			if (mFourSQuery) {
				Intent intent = new Intent(BrandPage.this, CityPage.class);
				intent.putExtra("ISNEEDLOCATION", false);
				startActivity(intent);
				if (mSlidingDrawer.isOpened()) {
					mSlidingDrawer.change();
				}
			} else {
		        tabHostMenuHandler.applyRotation(-1, 0f, 90f);
			}
		}
	};
	/**
	 * Brand to preselect in series mode, from the brandId extra; when it is null, setHotIndex
	 * returns at once.
	 */
	private String brandId = null;
	private ITabHostMenuHandler tabHostMenuHandler;
	private DealerProvider dealerProvider;
	private ModelsProvider modelsProvider;
	/**
	 * Brand row currently highlighted; reset to transparent when another row is tapped or when the
	 * panel closes.
	 */
	private View tempView = null;
	/**
	 * Text of the current search, set by the search bar or a history tap and read by handleSearch.
	 */
	private String searchContent;

	/**
	 * Row clicks from BrandAdapter, with the adapter position stored in the view tag. In dealer
	 * mode a Brand row either goes back to a caller that started this page for a result, or loads
	 * that brand's dealers for the current city. In series mode it loads the brand's series. The
	 * collection row shows the saved list instead. Afterwards the panel is opened if closed, and
	 * the tapped row is highlighted.
	 */
	private android.view.View.OnClickListener mBrandListClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			Object obj = null;
			obj = mBrandAdapter.getItem(position);
			if (obj instanceof Brand) {
				Brand brand = (Brand) obj;
				if (mFourSQuery && getCallingActivity() != null) {
					// Picked for FourSQueryPage, which reads the brand back.
					Intent intent = new Intent();
					intent.putExtra("brandId", brand.getId());
					intent.putExtra("BRAND_NAME", brand.getBrandName());
					setResult(RESULT_OK, intent);
					finish();
					return;
				} else if (mFourSQuery) {
					mDealerView.getData(brand.getId(), 0,
							AppApplication.CITYS_ID);
				} else {
					mCarsView.getData(brand.getId());
				}
			} else {
				if (mFourSQuery) {
					// dealer
					mDealerView
							.setCollections((List<Dealer>) mCollections);
				} else {
					// models
					mCarsView.setCollections((List<Models>) mCollections);
				}
			}
			if (!mSlidingDrawer.isOpened()) {
				mSlidingDrawer.change();
			}
			if (tempView != null) {
				tempView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			}
			tempView = v;
			tempView.setBackgroundColor(getResources().getColor(
					R.color.brand_item_selected_bg));
		}

	};

	/**
	 * Shows the loader again and repeats getData, including its seven-day choice between refresh
	 * and local search.
	 */
	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			changeLoadedState(true, false);
			getData();
		}
	};
	private AdapterView.OnItemClickListener HistoryClickListener;

	/**
	 * Only builds views. The panel gets no child here; initData adds CarsView or DealerView once
	 * the mode is known.
	 */
	@Override
	public void initUI() {
		setContentView(R.layout.brand_page);

		tabHostMenuHandler = (ITabHostMenuHandler) getIntent().getExtras()
				.getSerializable("MENUHANDLER");

		mListParent = (RelativeLayout) findViewById(R.id.brandListParent);

		mBrandAdapter = new BrandAdapter(this);
		mBrandAdapter.updateOnClickListener(mBrandListClickListener);

		mBrandList = (PinnedHeaderListView) findViewById(R.id.brandList);
		mBrandList.setAdapter(mBrandAdapter);
		mBrandList.setPinnedHeaderView(getLayoutInflater().inflate(
				R.layout.brand_list_short_header, mBrandList, false));
		mBrandList.setOnScrollListener(mBrandAdapter);
		mBrandList.setVerticalScrollBarEnabled(false);

		mSlidingDrawer = new MScrollerLinearLayout(this);
		// When the panel closes, the highlight is cleared from the last tapped brand row; opening
		// needs no action.
		mSlidingDrawer.setScrollerListener(new MScrollerLinearLayout.MScrollerListener() {

			@Override
			public void onOpened() {

			}

			@Override
			public void onClosed() {
				if(tempView!=null){
					tempView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				}
			}
		});

		// The panel sits inside the list parent at TEMP_W width and full height.
		mListParent.addView(mSlidingDrawer, new ViewGroup.LayoutParams(TEMP_W,
				ViewGroup.LayoutParams.MATCH_PARENT));

		mCarsView = new CarsView(this);
		mCarsView.setOnItemClickListener(mCarsListItemClickListener);
		
		mDealerView = new DealerView(this);
		mDealerView.setOnItemClickListener(mDealerItemClickListener);
	}

	/**
	 * Called once from initData, and onDestroy unregisters it, so the receiver stays live from
	 * data loading until the page is destroyed.
	 */
	private void registerBroadCast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.raldero.collection.changed");
		intentFilter.addAction("com.raldero.city.changed");
		intentFilter.addAction("com.raldero.models.compare");

		registerReceiver(mBroadcastReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		mBrandAdapter.removeOverlay();
		super.onDestroy();
	}

	/**
	 * Called after each successful brand load. It puts the adapter into sectioned mode on
	 * mBrandList and shows the letter bar, whose touches the adapter handles.
	 */
	private void showLetterList() {
		mBrandAdapter.initParams(mBrandList, true);
		MLetterView letterListView = (MLetterView) findViewById(R.id.MyLetterListView01);
		letterListView.setVisibility(View.VISIBLE);
		letterListView.setOnTouchingLetterChangedListener(mBrandAdapter);
	}
	
	/**
	 * Relies on initUI having created mSlidingDrawer and both side views. Collections are read
	 * before getData so the load callbacks can prepend them. The receiver is registered before
	 * loading, so collection changes that arrive during the load are caught.
	 */
	@Override
	public void initData() {
		Intent intent = getIntent();
		brandId = intent.getStringExtra("brandId");
		isGroup = intent.getBooleanExtra("IS_GROUP", false);
		if (isGroup) {
			showRightBtn(R.drawable.top_btn_selector,
					"快捷选车",
					mChangePageListener);
		}

		mModelsCompare = intent.getBooleanExtra("MODELS_COMPARE", false);
		// Defaults to true when the extra is absent, unlike the other flags.
		mModelsCompareOriginal = intent.getBooleanExtra(
				"MODELS_COMPARE_ORIGINAL", true);

		mFourSQuery = intent.getBooleanExtra("FOUR_S_QUERY", false);
		if (!mFourSQuery) {
			showCommonTitle(getString(R.string.brand_title));
			mSlidingDrawer.addView(mCarsView, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			showCommonTitle(getString(R.string.brand_title_dealer));
			showRightBtn(R.drawable.top_btn_selector,AppApplication.CITYS_NAME,
					mChangePageListener);
			mSlidingDrawer.addView(mDealerView, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				// The search bar, history and help tip exist only in dealer mode; in series mode
				// mVoiceSearchBar and mHistoryListViewParent stay null.
				initSearchBar();
				initHistoryData();
				updateShowHelpInfo(R.drawable.help_dealer_search_tip,"help_dealer_search_tip");
		}
		// !mFourSQuery selects the models table in series mode and the dealer table in dealer
		// mode.
		mCollections = getCollections(!mFourSQuery);
		mChangeCar = intent.getBooleanExtra("CAR", false);
		registerBroadCast();
		changeLoadedState(true, false);
		getData();
	}

	/**
	 * True when there is no collection list or when it has no items.
	 */
	private boolean isCollectionsIsNull() {
		return mCollections == null
				|| ((List<?>) mCollections).size() == 0;
	}

	/** 更新上方搜索栏 */
	private void initSearchBar() {
		mVoiceSearchBar = (MVoiceSearchBar) findViewById(R.id.mVoiceSearchBar);
		mVoiceSearchBar.setSearchListener(new mSearchListener());
		mVoiceSearchBar.setEditTextHit(getString(R.string.search_hint_text3));
		mVoiceSearchBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mVoiceSearchBar != null) {
			mVoiceSearchBar.requestFocus();
		}
	}

	/**
	 * Empty input only shows a toast; otherwise DealerSearchPage receives the text. The edit field
	 * is cleared in both cases.
	 */
	private void handleSearch() {
		if (TextUtils.isEmpty(searchContent)) {
			showToast(R.string.search_empty_text);
		} else {
			// 根据输入提示词搜索
			Intent intent = new Intent(this, DealerSearchPage.class);
			intent.putExtra("SEARCH_CONTENT", searchContent);
			startActivity(intent);
		}
		mVoiceSearchBar.setEditText("");
	}

	private class mSearchListener implements MVoiceSearchBar.SearchListener {

		@Override
		public void search(View v, String str) {
			searchContent = str;
			// History is recorded before the search runs; addSearchHistory ignores empty text, so
			// an empty search leaves the history unchanged.
			addSearchHistory(searchContent);
			handleSearch();
		}

		@Override
		public void clear(View v) {
			hideInputMethod(v);
			searchContent = null;
		}

		@Override
		public void onFocusChange(View isFocsesed, boolean hasFocus) {
			// Focus gained shows the history with push-in, but only if there is history and it is
			// hidden, and clears the hint. Focus lost hides the history with push-out and restores
			// the hint.
			if (mHistoryListViewParent != null) {
				if (hasFocus) { // 接受焦点
					if (mSearchHistorys != null && mSearchHistorys.size() > 0) {
						if (mHistoryListViewParent.getVisibility() == View.GONE) {
							mHistoryListViewParent.setVisibility(View.VISIBLE);
							mHistoryListViewParent
									.startAnimation(animationPushIn);
						}
					}
					mVoiceSearchBar.setEditTextHit("");
				} else { // 失去焦点
					if (mHistoryListViewParent.getVisibility() == View.VISIBLE) {
						mHistoryListViewParent
								.startAnimation(animationPushOut);
						mHistoryListViewParent.setVisibility(View.GONE);
					}
					mVoiceSearchBar.setEditTextHit(getString(R.string.search_hint_text3));
				}
			}
		}
	}

	/**
	 * Chooses between remote refresh and local search by the calendar-day age of UPDATE_TIME in
	 * system_config. No stored time (0), or an age of 7 days or more, refreshes through
	 * updateData. Any smaller age, including a negative one from a clock set back, uses
	 * searchDate.
	 */
	private void getData() {
		SharedPreferences sp = getSharedPreferences("system_config",
				MODE_APPEND);
		long updateTime = sp.getLong("UPDATE_TIME", 0);
		if (updateTime > 0) {
			Date currentData = new Date();
			Date old = new Date(updateTime);
			int day = getBetweenDay(currentData, old);
			if (day >= 7) {
				updateData(sp);
			} else {
				searchDate();
			}
		} else {
			updateData(sp);
		}
	}

	/**
	 * Scrolls to the Brand whose id matches, falling back to index 0 when none does. It then loads
	 * that brand's series and opens the panel. The instanceof check skips the collection row at
	 * element 0.
	 */
	private void setHotIndex(String brandId) {
		List<Object> objlist = mBrandAdapter.getList();
		if (HOUtils.isEmpty(objlist) || HOUtils.isEmpty(brandId)) {
			return;
		}
		int index = 0;
		for (int i = 0; i < objlist.size(); i++) {
			if (objlist.get(i) instanceof Brand && ((Brand)objlist.get(i)).getId().equals(brandId)) {
				index = i;
				break;
			}
		}
		mBrandList.setSelection(index);
		mCarsView.getData(brandId);
		if (!mSlidingDrawer.isOpened()) {
			mSlidingDrawer.change();
		}
	}

	/**
	 * Stores the current time as UPDATE_TIME before posting BrandRequestAction, so the seven-day
	 * count restarts whatever the request's outcome.
	 */
	private void updateData(SharedPreferences sp) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("UPDATE_TIME", new Date().getTime());
		editor.commit();
		ActionController.post(this, BrandRequestAction.class, null,
				new IBaseAction.IFinishCallBack() {

					@Override
					public void onFinish(Map<String, Object> resultMap) {
						// Without BRAND_LIST nothing is posted, and the loading view keeps its
						// current state.
						final Object object = resultMap.get("BRAND_LIST");
						if (object != null) {
							// UI changes are handed to mHandler rather than made directly inside
							// the callback.
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									changeLoadedState(false, false);
									showLetterList();
									List<Object> lists = (List<Object>) object;
									if (!isCollectionsIsNull()) {
										// Prepending the collection list here sets up the
										// element-0 layout that the receiver and the row click
										// handler expect.
										lists.add(0, mCollections);
									}
									mBrandAdapter.setSectionAdapter(lists);
									// Preselection by brandId happens only in series mode.
									if (!mFourSQuery) {
										setHotIndex(brandId);
									}
								}
							});
						}
					}

					@Override
					public void onFailure(int arg0) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Hides the loader and shows the error view, whose click listener
								// calls getData again.
								changeLoadedState(false, true);
							}
						});
					}
				}, true);
	}

	private void searchDate() {
		// Same result handling as updateData, but uses BrandSearchAction and leaves UPDATE_TIME
		// untouched.
		ActionController.post(this, BrandSearchAction.class, null,
				new IBaseAction.IFinishCallBack() {

					@Override
					public void onFinish(Map<String, Object> resultMap) {
						final Object object = resultMap.get("BRAND_LIST");
						if (object != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									changeLoadedState(false, false);
									showLetterList();
									List<Object> lists = (List<Object>) object;
									if (!isCollectionsIsNull()) {
										lists.add(0, mCollections);
									}
									mBrandAdapter.setSectionAdapter(lists);
									if (!mFourSQuery) {
										setHotIndex(brandId);
									}
								}
							});
						}
					}

					@Override
					public void onFailure(int messageID) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								changeLoadedState(false, true);
							}
						});
					}
				}, true);
	}

	// 计算两个日期之间相差的天数
	private int getBetweenDay(Date currentData, Date old) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		int days = 0;
		try {
			// Formatting to yyyy-MM-dd and parsing back drops the time of day, so the count is in
			// calendar days: late on one day to early on the next gives 1, not 0.
			Date currentDateTemp = sdf.parse(sdf.format(currentData));
			Date oldTemp = sdf.parse(sdf.format(old));
			long time = currentDateTemp.getTime() - oldTemp.getTime();
			// Integer division by the 86,400,000 ms in a day. A parse failure leaves days at 0,
			// which getData treats as too recent to refresh.
			days = (int) (time / (24 * 60 * 60 * 1000));
		} catch (Exception e) {

		}
		return days;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful result for request code 0 is passed on to this page's own caller, with
		// brandId and BRAND_NAME, and the page closes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0: {
				Intent intent = new Intent();
				intent.putExtra("brandId", data.getStringExtra("brandId"));
				intent.putExtra("BRAND_NAME", data.getStringExtra("BRAND_NAME"));
				setResult(RESULT_OK, intent);
				finish();
			}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The views are looked up on the first call, and the error view gets the reload listener only
	 * then. The two flags set visibility independently: (false, true) hides the loader and shows
	 * the error.
	 */
	private void changeLoadedState(boolean showloading, boolean showError) {
		if (mLoadingC == null) {
			mLoadingC = (LinearLayout) findViewById(R.id.loadingC);
		}
		if (mLoadingError == null) {
			mLoadingError = (LinearLayout) findViewById(R.id.loadingError);
			mLoadingError.setOnClickListener(mReloadClickListener);
		}
		mLoadingC.setVisibility(showloading ? View.VISIBLE : View.GONE);
		mLoadingError.setVisibility(showError ? View.VISIBLE : View.GONE);
	}

	// 从数据库读取车型或经销商的关注列表
	private Object getCollections(boolean isModel) {
		// Opens the database connector, reads all rows through the provider's findTotal, then
		// closes it; each provider is created once and kept. Returns the model list when isModel
		// is true and the dealer list otherwise.
		ConnectManager.initDBConnector(this);
		List<?> list;
		if (isModel) {
			if (modelsProvider == null) {
				modelsProvider = new ModelsProvider();
			}
			list = modelsProvider.findTotal();
			ConnectManager.closeDB();
		} else {
			if (dealerProvider == null) {
				dealerProvider = new DealerProvider();
			}
			List<Dealer> dealers = dealerProvider.findTotal();
			ConnectManager.closeDB();
			list = dealers;
		}
		return list;
	}

	private AdapterView.OnItemClickListener mCarsListItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Items in CarsView are Cars series rows; any other non-null item is handled as a
			// Models entry.
			Object obj = ((Adapter) adapterView.getAdapter()).getItem(position);
			if (obj == null) {
				return;
			}
			if (obj instanceof Cars) {
				Cars cars = (Cars) obj;
				// In dealer mode the chosen series goes back to the caller instead of opening a
				// page.
				if (mFourSQuery) {
					Intent intent = new Intent();
					intent.putExtra("CARS_ID", cars.getSeriesId());
					intent.putExtra("CARS_NAME", cars.getSeriesName());
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Intent intent = new Intent(BrandPage.this, ModelsPage.class);
					intent.putExtra("CARS", cars);
					if (mModelsCompare) {
						intent.putExtra("brandId", mCarsView.getBrandId());
						intent.putExtra("MODELS_COMPARE", mModelsCompare);
						intent.putExtra("MODELS_COMPARE_ORIGINAL",mModelsCompareOriginal);
					}
					if (mChangeCar) {
						intent.putExtra("brandId", mCarsView.getBrandId());
						intent.putExtra("CARS_NAME", cars.getSeriesName());
						intent.putExtra("CAR", mChangeCar);
					}
					startActivity(intent);
					// Compare and change-car flows close this page once ModelsPage is started.
					if (mModelsCompare || mChangeCar) {
						finish();
					}

				}
			} else {
				onModelsListItemClick((Models) obj);
			}

		}
	};

	private AdapterView.OnItemClickListener mDealerItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Opens dealer details, passing the current city name along with the tapped dealer.
			Intent intent = new Intent(BrandPage.this, DealerDetailPage.class);
			Dealer d = (Dealer) ((Adapter) adapterView.getAdapter())
					.getItem(position);
			intent.putExtra("LocalityName", AppApplication.CITYS_NAME);
			intent.putExtra("DEALER", d);
			startActivity(intent);
		}

	};

	/**
	 * Collection list for the current mode, List<Models> or List<Dealer>, as returned by
	 * getCollections. It doubles as element 0 of the adapter list and as the data given to the
	 * side views.
	 */
	private Object mCollections;

	private Animation animationPushIn = null;
	private Animation animationPushOut = null;
	private ArrayAdapter<String> adapter = null;
	/**
	 * Set only in dealer mode; onFocusChange and dispatchKeyEvent handle its null case.
	 */
	private View mHistoryListViewParent = null;

	private void onModelsListItemClick(Models m) {
		if (m != null) {
			// Compare mode broadcasts the chosen model, and this page's own receiver also finishes
			// on that action.
			if (mModelsCompare) {
				Intent intent = new Intent("com.raldero.models.compare");
				intent.putExtra("brandId", m.getBrandID());
				intent.putExtra("MODELS_COMPARE", mModelsCompare);
				intent.putExtra("MODELS_COMPARE_ORIGINAL",mModelsCompareOriginal);
				intent.putExtra("MODELS", m);
				sendBroadcast(intent);
				finish();
			} else if (mChangeCar) {
				Intent intent = new Intent("com.raldero.car");
				intent.putExtra("MODELS_NAME", m.getSeriesName() + " "
						+ m.getName());
				intent.putExtra("BARE_PRICE", m.getCompanyPrice());
				// The chosen model name and price go out as an ordered broadcast on
				// "com.raldero.car".
				sendOrderedBroadcast(intent, null);
				finish();
			} else {
				Intent intent = new Intent(this, ModelsTabPage.class);
				intent.putExtra("MODELS", m);
				intent.putExtra("SERIES_ID", m.getSeriesId());
				startActivity(intent);
			}
		}
	}

	/**
	 * Handles only a first back press; && binds before ||, so the first branch runs when the
	 * history list is hidden or there is no search bar. There it closes an open panel, or else
	 * falls back to normal back handling. Otherwise, with history showing, the press moves focus
	 * to the search bar instead of leaving. Other keys and repeated presses use the default
	 * dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (mHistoryListViewParent != null
					&& mHistoryListViewParent.getVisibility() == View.GONE
					|| mVoiceSearchBar == null) {
				if (mSlidingDrawer.isOpened()) {
					mSlidingDrawer.change();
				}else{
					ret = super.dispatchKeyEvent(event);
				}
			} else {
				mVoiceSearchBar.requestFocus();
			}
		}else{
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	private void initHistoryData() {
		HistoryClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A history tap reuses the stored text as the search and runs it at once, without
				// adding it to history again.
				searchContent = ((Adapter) parent.getAdapter()).getItem(position)
						.toString();
				mVoiceSearchBar.setEditText(searchContent);
				handleSearch();
			}
		};
		animationPushIn = AnimationUtils.loadAnimation(this, R.anim.push_in);
		animationPushOut = AnimationUtils.loadAnimation(this, R.anim.push_out);
		// Assigned before buildFooter runs, because the footer takes the field's value when it is
		// built; a later assignment would leave the footer with no listener.
		this.ClearHistory = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// saveHistory returns early on an empty list, so the stored value is blanked here
				// directly.
				mSearchHistorys.clear();
				PreferencesUtils.setStringPreferences(BrandPage.this,
						"USER_CONFIG", "key_dealer_history", "");
				if (mHistoryListViewParent.getVisibility() == View.VISIBLE) {
					mHistoryListViewParent.startAnimation(animationPushOut);
					mHistoryListViewParent.setVisibility(View.GONE);
				}
				if (adapter != null) {
					adapter.clear();
				}
			}
		};
		mHistoryListViewParent = findViewById(R.id.history_view_parent);
		ListView mHistoryListView = (ListView) findViewById(R.id.history_view);

		mHistoryListView.setOnItemClickListener(HistoryClickListener);
		adapter = new ArrayAdapter<String>(this, R.layout.history_list_item,
				new ArrayList<String>());
		mHistoryListView.addFooterView(buildFooter());
		mHistoryListView.setAdapter(adapter);

		String historyData = PreferencesUtils.getStringPreference(this,
				"USER_CONFIG", "key_dealer_history", "");
		String[] historys = null;
		try {
			// An empty stored value splits to a single empty string, which the isEmpty check on
			// historys[0] filters out.
			historys = historyData.split(",");
		} catch (Exception e) {
		}
		if (historys != null && !HOUtils.isEmpty(historys[0])) {
			for (int i = 0; i < historys.length; i++) {
				// Going through addSearchHistory reapplies the duplicate check and the ten-entry
				// cap, and fills the dropdown adapter.
				addSearchHistory(historys[i]);
			}
		}
	}

	/**
	 * Builds the "clear history" footer row; the whole row, not just the text, carries the
	 * ClearHistory listener.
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
		clearHistory.setTextColor(this.getResources().getColor(
				R.color.color_black));
		clearHistory.setGravity(Gravity.CENTER);
		mFooter.addView(clearHistory);
		return mFooter;
	}

	private View.OnClickListener ClearHistory;

	/**
	 * Joins entries with commas and cuts the last one: [a, b] becomes "a,b," and then "a,b". An
	 * empty list leaves the stored value as it is.
	 */
	private void saveHistory() {
		if (mSearchHistorys == null || mSearchHistorys.size() <= 0) {
			return;
		}
		StringBuffer valueBuffer = new StringBuffer();
		for (int i = 0; i < mSearchHistorys.size(); i++) {
			valueBuffer.append(mSearchHistorys.get(i));
			valueBuffer.append(",");
		}
		String value = valueBuffer.toString();
		PreferencesUtils.setStringPreferences(this, "USER_CONFIG",
				"key_dealer_history", value.substring(0, value.length() - 1));
	}

	private void addSearchHistory(String content) {
		if (mSearchHistorys == null) {
			mSearchHistorys = new ArrayList<String>();
		}
		// Only new, non-empty entries go into the list. Past 10 entries the oldest, at index 0, is
		// dropped.
		if (TextUtils.isEmpty(content) || mSearchHistorys.indexOf(content) != -1) {
			return;
		}
		mSearchHistorys.add(content);
		if (mSearchHistorys.size() > 10) {
			mSearchHistorys.remove(0);
		}
		// adapter is created in initHistoryData before the saved entries are loaded, so restored
		// entries and later searches both appear in the dropdown.
		if (adapter != null) {
			adapter.add(content);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on each pause keeps the history after the page closes; initHistoryData reads it
		// back on the next start.
		saveHistory();
	}
}
