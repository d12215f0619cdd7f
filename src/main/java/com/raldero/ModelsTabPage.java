/*
 * Shows one car model in four tabbed child activities, each launched with the same MODELS
 * parcelable and SERIES_ID extras, under a title bar with home, city and collect buttons. onCreate
 * reads the intent extras first, because both the tab intents and the collection lookup use
 * mModels. The collect button's icon and listener follow mCollectionStatus. That flag is set by an
 * asynchronous lookup at start and flipped by the add or remove actions, and each result is posted
 * through mHandler before it touches views. A later intent carrying POSITION only switches the
 * current tab.
 */
package com.raldero;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.action.AddCollectionAction;
import com.raldero.action.CollectionSearchByIDAction;
import com.raldero.action.RemoveCollectionAction;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Models;
import com.raldero.utils.C;

import java.util.HashMap;
import java.util.Map;

public class ModelsTabPage extends TabActivity {

	private TabHost mHost;
	private Models mModels;
	private Intent mIntent;
	/**
	 * Tab to show first, taken from the POSITION extra; defaults to 0, the first tab added.
	 */
	private int index = 0;
	/**
	 * True when the model is already collected; it decides whether mCollectListener takes the
	 * remove branch or the add branch.
	 */
	private boolean mCollectionStatus = false;
	private String seriesId;
	private Toast toast;

	/**
	 * Tab ids are the tag numbers passed to addTabs, so "0" is the detail tab and "3" the picture
	 * tab; an id outside 0 to 3 leaves the title unchanged.
	 */
	private TabHost.OnTabChangeListener mOnTabChangeListener = new TabHost.OnTabChangeListener() {
		@Override
		public void onTabChanged(String tabId) {
			if (tabId.equals(String.valueOf(0))) {
				showCommonTitle("车型信息", true);
			} else if (tabId.equals(String.valueOf(3))) {
				showCommonTitle("车型图片", true);
			} else if (tabId.equals(String.valueOf(1))) {
				showCommonTitle("经销商信息", true);
			} else if (tabId.equals(String.valueOf(2))) {
				showCommonTitle("优惠信息", true);
			}
		}
	};

	/**
	 * CLEAR_TOP brings back an existing navigation screen and drops the activities above it, and
	 * finish() also closes this page.
	 */
	private View.OnClickListener mBackHome = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent nintent = new Intent(ModelsTabPage.this,
					NavigationPage.class);
			nintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nintent);
			finish();
		}
	};

	private TextView mCommonTitle = null;
	private TextView mLeftBtn = null;
	private TextView mCollectionBtn = null;
	private TextView mRightBtn = null;

	private final View.OnClickListener mChangeCityListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ModelsTabPage.this, CityPage.class);
			intent.putExtra("ISNEEDLOCATION", true);
			startActivity(intent);
		}
	};

	/**
	 * The same listener serves both states; after each success the button is re-bound with the
	 * other icon, so the next tap takes the opposite branch.
	 */
	private View.OnClickListener mCollectListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mCollectionStatus) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("MODELS_ID", mModels.getId());
				ActionController.post(ModelsTabPage.this,
						RemoveCollectionAction.class, params,
						new RemoveCollectionAction.IRemoveCollectionCallBack() {
							@Override
							public void onStart() {
							}

							@Override
							public void onFinish(boolean delete) {
								showToast(getString(R.string.models_collection_remove_success_text));
								sendCollectionsChangedBroadCast();
								mCollectionStatus = false;
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										showCollectionButton(R.drawable.collection,mCollectListener);
									}
								});
							}

							@Override
							public void onFailure(int resourceID) {
								showToast(getString(resourceID));
							}
						}, true);
			} else {
				Map<String, Object> params = new HashMap<String, Object>();
				// mModels is changed in place, so the record sent for storage carries the series
				// from the launching intent and no company id.
				mModels.setSeriesId(seriesId);
				mModels.setCompanyID(null);
				params.put("MODELS", mModels);
				ActionController.post(ModelsTabPage.this,
						AddCollectionAction.class, params,
						new IBaseAction.IDefaultCallBack() {
							@Override
							public void onStart() {
							}

							@Override
							public void onFinish(Map<String, Object> resultMap) {
								mCollectionStatus = true;
								showToast(getString(R.string.models_collection_success_text));
								sendCollectionsChangedBroadCast();
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										showCollectionButton(R.drawable.alcollection,mCollectListener);
									}
								});
							}

							@Override
							public void onFailure(int resourceID) {
								showToast(getString(resourceID));
							}
						}, true);
			}
		}
	};

	/**
	 * Created with the activity on the main thread, so runnables posted from action callbacks
	 * update views on that thread.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_page);
		// initIntentData must run before initUI, because initTitle looks up the collection state
		// through mModels.getId().
		initIntentData();
		initUI();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the selected tab changes; the tabs and the model they show stay the ones built in
		// onCreate.
		index = intent.getIntExtra("POSITION", 0);
		mHost.setCurrentTab(index);
	}

	private void initIntentData() {
		mIntent = getIntent();
		mModels = mIntent.getParcelableExtra("MODELS");
		seriesId = mIntent.getStringExtra("SERIES_ID");
		index = mIntent.getIntExtra("POSITION", 0);
	}

	private void initUI() {
		initTitle();

		mHost = getTabHost();
		Intent intent1 = new Intent(this, ModelsDetailPage.class);
		intent1.putExtra("MODELS", mModels);
		intent1.putExtra("SERIES_ID", seriesId);
		// Tags 0 to 3 become the tab ids matched in mOnTabChangeListener, and the order of adding
		// gives each tab the position that setCurrentTab uses.
		addTabs(intent1, 0, "参数");
		Intent intent = new Intent(this, ModelsPricePage.class);
		intent.putExtra("MODELS", mModels);
		intent.putExtra("SERIES_ID", seriesId);
		addTabs(intent, 1, "经销商");
		Intent intent2 = new Intent(this,ModelsPreferentialPage.class);
		intent2.putExtra("MODELS", mModels);
		intent2.putExtra("SERIES_ID",seriesId);
		addTabs(intent2,2,"优惠");
		Intent intent3 = new Intent(this, ModelsPicturePage.class);
		intent3.putExtra("MODELS", mModels);
		intent3.putExtra("SERIES_ID", seriesId);
		addTabs(intent3, 3, "图片");
		mHost.setOnTabChangedListener(mOnTabChangeListener);
		// The listener is attached before the tab is selected, so a non-zero POSITION also sets
		// the matching title.
		mHost.setCurrentTab(index);
	}

	private void initTitle() {
		showLeftBtn("", R.drawable.home, mBackHome);
		showRightBtn(R.drawable.top_btn_selector, AppApplication.CITYS_NAME,
				mChangeCityListener);

		// The lookup is asynchronous: the collect button is only configured when its result
		// arrives in onFinish.
		setCollectionStatues(mModels.getId());

		showCommonTitle("车型信息", true);
	}

	private void addTabs(Intent intent, int tag, String text) {
		View view = getLayoutInflater().inflate(R.layout.tab_menu_item, null);
		((LinearLayout) view.findViewById(R.id.tab_menu_parent))
				.setBackgroundResource(R.drawable.tab_menu_item_selector);
		((TextView) view.findViewById(R.id.tab_menu_text)).setText(text);
		// Each tab gets its own inflated indicator showing the label, the tag string as its id and
		// the intent's activity as its content.
		mHost.addTab(mHost.newTabSpec(String.valueOf(tag)).setIndicator(view)
				.setContent(intent));
	}

	private void setCollectionStatues(String id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ID", id);
		ActionController.post(this, CollectionSearchByIDAction.class, params,
				new IBaseAction.IFinishCallBack() {
					@Override
					public void onFinish(Map<String, Object> map) {
						final Object object = map.get("MODELS");
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// A non-null MODELS entry means a stored collection exists for
								// this id, so the collected icon is shown; onFailure does nothing,
								// which leaves the button untouched.
								if (object != null) {
									mCollectionStatus = true;
									showCollectionButton(R.drawable.alcollection,mCollectListener);
								} else {
									mCollectionStatus = false;
									showCollectionButton(R.drawable.collection,mCollectListener);
								}
							}
						});
					}

					@Override
					public void onFailure(int resourceID) {

					}
				}, true);
	}

	/**
	 * Announces a collection change under this action, so receivers registered for it can refresh.
	 */
	private void sendCollectionsChangedBroadCast() {
		Intent intent = new Intent("com.raldero.collection.changed");
		sendBroadcast(intent);
	}

	public void showLeftBtn(String title, int backGroundResID,
			View.OnClickListener ml) {
		if (mLeftBtn == null) {
			mLeftBtn = (TextView) this.findViewById(R.id.common_left_button);
		}

		if (mLeftBtn != null && mLeftBtn.getVisibility() != View.VISIBLE) {
			mLeftBtn.setVisibility(View.VISIBLE);
		}

		if (mLeftBtn != null) {
			mLeftBtn.setOnClickListener(ml);
			// -999 keeps the current background; any other value is applied as a drawable
			// resource.
			if (backGroundResID != -999) {
				mLeftBtn.setBackgroundResource(backGroundResID);
			}
			if (title != null) {
				// Caps the button at a quarter of the screen width: on a 720-pixel screen that is
				// 180 pixels.
				mLeftBtn.setMaxWidth(C.getScreenWidth() >> 2);
				mLeftBtn.setText(title);
			}
		}
	}

	public void showCommonTitle(String title, boolean isTowNumber) {
		if (mCommonTitle == null) {
			mCommonTitle = (TextView) this
					.findViewById(R.id.common_center_title);
		}

		if (mCommonTitle != null
				&& mCommonTitle.getVisibility() != View.VISIBLE) {
			mCommonTitle.setVisibility(View.VISIBLE);
		}

		// An empty title still makes the view visible but keeps its old text.
		if (mCommonTitle != null && !HOUtils.isEmpty(title)) {
			if (isTowNumber) {
				// Half the screen width, for example 360 pixels on a 720-pixel screen; when
				// isTowNumber is false no cap is set here.
				mCommonTitle.setMaxWidth(C.getScreenWidth() >> 1);
			}
			mCommonTitle.setText(title);
		}
	}

	public void showCollectionButton(int backGroundResID,
			View.OnClickListener ml) {
		if (mCollectionBtn == null) {
			mCollectionBtn = (TextView) this
					.findViewById(R.id.collection_button);
		}

		if (mCollectionBtn != null
				&& mCollectionBtn.getVisibility() != View.VISIBLE) {
			mCollectionBtn.setVisibility(View.VISIBLE);
		}

		if (mCollectionBtn != null) {
			// Text is cleared so that only the background icon shows.
			mCollectionBtn.setText("");
			mCollectionBtn.setOnClickListener(ml);
			if (backGroundResID != -999) {
				mCollectionBtn.setBackgroundResource(backGroundResID);
			}
		}
	}

	public void showRightBtn(int resId, String title,
			View.OnClickListener ml) {
		if (mRightBtn == null) {
			mRightBtn = (TextView) this.findViewById(R.id.common_right_button);
		}
		if (mRightBtn != null && mRightBtn.getVisibility() != View.VISIBLE) {
			mRightBtn.setVisibility(View.VISIBLE);
		}

		if (mRightBtn != null) {
			mRightBtn.setOnClickListener(ml);
			if (resId != -999) {
				mRightBtn.setBackgroundResource(resId);
			}
			if (title != null) {
				mRightBtn.setMaxWidth(C.getScreenWidth() >> 2);
				mRightBtn.setText(title);
			}
		}
	}

	/**
	 * Posting through mHandler lets callbacks from actions call this method off the main thread.
	 */
	protected void showToast(final String str) {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// One Toast is reused, so a new message replaces the one on screen instead of
				// queuing behind it.
				if (toast == null) {
					toast = Toast.makeText(ModelsTabPage.this, "",
							Toast.LENGTH_LONG);
				}
				toast.setText(str);
				toast.show();
			}
		});
	}
	
	/**
	 * Re-reads CITYS_NAME on each return to the page, so a city picked in CityPage shows on the
	 * right button.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showRightBtn(R.drawable.top_btn_selector, AppApplication.CITYS_NAME,
				mChangeCityListener);
	}

}
