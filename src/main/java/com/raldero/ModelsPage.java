/*
 * Shows the models of one car series. The series header comes from a Cars parcel in the launching
 * intent, and the model list is fetched from the network for the current city. initData reads the
 * intent, fills the header and calls getModels; a city-change broadcast or a tap on the error view
 * calls getModels again. Each fetch switches the loading, error and list views through
 * changeLoadedState, from callbacks posted to mHandler. A tapped model is either broadcast back to
 * a compare or car-change caller, after which this page closes, or opened in ModelsTabPage.
 */
package com.raldero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.action.ModelsRequestAction;
import com.raldero.adapter.ModelsAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Cars;
import com.raldero.data.Models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelsPage extends BasePage {
	
	private ImageView mImage;
	private TextView mModelName;
	private TextView mlevelName;
	private TextView mdisplacements;
	private TextView mCombinedConsumptions;
	private ListView mModelsList;
	private ModelsAdapter mModelsAdapter;
	private LinearLayout mLoadingC;
	private LinearLayout mLoadingError;
	
	private String mCompanyId;
	private String mBrandID;
	private String mCarsID;
	private String mCarsName;
	/**
	 * When true, a tapped model is broadcast for comparison instead of being opened.
	 */
	private boolean mModelsCompare;
	/**
	 * Passed back unchanged in the compare broadcast; defaults to true when the intent lacks it.
	 */
	private boolean mModelsCompareOriginal;
	/**
	 * Car-change mode is checked only after compare mode, so compare wins if both flags are set.
	 */
	private boolean mChangeCar;
	private Cars cars;
	private String modelTitle;
	private String models;
	private String modelsId;
	/**
	 * Set in initData when the series lacks either price, which adds the MODELS_ID parameter to
	 * every request.
	 */
	private boolean needModels = false;
	
	

	/**
	 * 更改城市的跳转
	 */
	private View.OnClickListener changeCityPageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ModelsPage.this, CityPage.class);
			startActivity(intent);
		}
	};

	/**
	 * 注册监听城市更改
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Refreshes the city label on the right button and reloads the list for the new city.
			if ("com.raldero.city.changed".equals(action)) {
				showRightBtn(R.drawable.top_btn_selector, AppApplication.CITYS_NAME, changeCityPageListener);
				getModels();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Releases the receiver registered by registerBroadCast in initData before the page is
		// torn down.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * 注册更改城市广播
	 */
	private void registerBroadCast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.raldero.city.changed");
		registerReceiver(mBroadcastReceiver, filter);
	}
	
	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			changeLoadedState(true, false);
			getModels();
		}
	};

	/**
	 * 初始化UI
	 */
	@Override
	public void initUI() {
		setContentView(R.layout.models_page);
		showRightBtn(R.drawable.top_btn_selector, AppApplication.CITYS_NAME, changeCityPageListener);

		mImage = (ImageView) findViewById(R.id.image);
		mModelName = (TextView) findViewById(R.id.modelName);
		mlevelName = (TextView) findViewById(R.id.levelName);
		mdisplacements = (TextView) findViewById(R.id.displacements);
		mCombinedConsumptions = (TextView) findViewById(R.id.combinedConsumptions);
		
		mModelsAdapter = new ModelsAdapter(this);
		mModelsList = (ListView) findViewById(R.id.modelsList);
		mModelsList.setAdapter(mModelsAdapter);
		mModelsList.setVerticalScrollBarEnabled(false);
		mModelsList.setOnItemClickListener(mModelsListItemClickListener);
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		registerBroadCast();
		Intent intent = getIntent();
		mModelsCompare = intent.getBooleanExtra("MODELS_COMPARE", false);
		mModelsCompareOriginal = intent.getBooleanExtra("MODELS_COMPARE_ORIGINAL", true);
		if (mModelsCompare) {
			mBrandID = intent.getStringExtra("brandId");
		}
		mChangeCar = intent.getBooleanExtra("CAR", false);
		if (mChangeCar) {
			mBrandID = intent.getStringExtra("brandId");
			mCarsName = intent.getStringExtra("CARS_NAME");
		}
		// The intent must carry a CARS parcel, because its series id, company id and name are read
		// at once and reused by every request.
		cars =(Cars)intent.getParcelableExtra("CARS");
		modelsId = intent.getStringExtra("MODELS_ID");
		models = intent.getStringExtra("MODELS");
		mCompanyId = cars.getCompanyID();
		mCarsID = cars.getSeriesId();
		modelTitle=cars.getSeriesName();
		showCommonTitle(modelTitle);
		
		String imagePath = cars.getImage();
		// The tag records which path this view expects, so the loader callback below can drop a
		// drawable delivered for a different path.
		mImage.setTag(imagePath);
		
		if (!HOUtils.isEmpty(imagePath)) {
			ImageLoader.getInstance().loadDrawable(imagePath, new ImageLoader.OnImageLoadListener() {
				@Override
				public void onImageLoaded(Drawable drawable, String imageNewPath) {
					String imagePath = (String) mImage.getTag();
					if (!HOUtils.isEmpty(imagePath) && imagePath.equals(imageNewPath)) {
						mImage.setBackgroundDrawable(drawable);
					}
				}
			});
		}
		String companyPrice=cars.getCompanyPrice();
		String foursPrice =cars.getFourSPrice();
		// Example: a series with a company price but an empty 4S price sets needModels, so
		// requests also send modelsId.
		if(HOUtils.isEmpty(companyPrice)||HOUtils.isEmpty(foursPrice)){
			needModels = true;
		}
		mlevelName.setText(getString(R.string.models_level_name) + "  "+ cars.getLevelName());
		mdisplacements.setText(getString(R.string.models_displacements) + "  "+ cars.getDisplacements());
		mCombinedConsumptions.setText(getString(R.string.models_combinedConsumptions) + "  "	+ cars.getCombinedConsumptions());
		mModelName.setText(cars.getSeriesName());

		getModels();
	}
	
	/**
	 * Finds the two status layouts on first use and wires the reload listener only once. The flags
	 * then set each visibility independently, so (true, false) shows only the spinner and (false,
	 * true) shows only the error view.
	 */
	private void changeLoadedState(boolean showloading, boolean showError) {
		if (mLoadingC == null) {
			mLoadingC = (LinearLayout) findViewById(R.id.loadingC);
		}
		if(mLoadingError==null){
			mLoadingError = (LinearLayout) findViewById(R.id.loadingError);
			mLoadingError.setOnClickListener(mReloadClickListener);
		}
		mLoadingC.setVisibility(showloading ? View.VISIBLE : View.GONE);
		mLoadingError.setVisibility(showError?View.VISIBLE:View.GONE);
	}

	/**
	 * 从网络加载车系下的车型信息
	 */
	private void getModels() {
		Map<String, Object> modelsParams = new HashMap<String, Object>();
		// Each request sends the series id, the selected model ids and the city id read at call
		// time, so a reload after a city change uses the new city.
		modelsParams.put("seriesId", cars.getSeriesId());
		if(needModels){
			modelsParams.put("MODELS_ID", modelsId);
		}
		modelsParams.put("modelIds", models);
		modelsParams.put("cityId", AppApplication.CITYS_ID);
		ActionController.post(this, ModelsRequestAction.class,modelsParams,new IBaseAction.IDefaultCallBack() {
					@Override
					public void onStart() {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								changeLoadedState(true, false);
								mModelsList.setVisibility(View.GONE);
							}
						});
					}

					@Override
					public void onFinish(final Map<String, Object> resultMap) {
						// If the result map has no MODELS_LIST entry, nothing is posted, and the
						// spinner and hidden list from onStart stay as they are.
						final Object object = resultMap.get("MODELS_LIST");
						if (object != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									changeLoadedState(false, false);
									mModelsList.setVisibility(View.VISIBLE);
									mModelsList.requestFocus();
									@SuppressWarnings("unchecked")
									List<Models> mModels = (List<Models>) object;
									mModelsAdapter.setDate(mModels);
								}
							});
						}
					}

					@Override
					public void onFailure(int resourceID) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// On failure only the error view is shown and the list stays
								// hidden from onStart; tapping the error view retries.
								changeLoadedState(false, true);
							}

						});

					}
				}, true);
	}

	private ListView.OnItemClickListener mModelsListItemClickListener = new ListView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
			onModelsListItemClick(position);
		}
	};

	private void onModelsListItemClick(int position) {
		Models models = (Models) mModelsAdapter.getItem(position);
		if (models != null) {
			// Stamps the model with this page's series id before it goes out in the compare or
			// detail intent.
			models.setSeriesId(mCarsID);
			Intent intent = null;
			if (mModelsCompare) {
				intent = new Intent("com.raldero.models.compare");
				intent.putExtra("MODELS", models);
				intent.putExtra("MODELS_COMPARE_ORIGINAL", mModelsCompareOriginal);
				intent.putExtra("SERIES_ID", mCarsID);
				sendBroadcast(intent);
				finish();
			} else if (mChangeCar) {
				intent = new Intent("com.raldero.car");
				// Joins the series name, a space and the model name, so "S" and "M" give "S M"; a
				// missing series name becomes the text null through String.valueOf.
				intent.putExtra("MODELS_NAME", new StringBuilder(String.valueOf(mCarsName)).append(" ").append(models.getName()).toString());
				intent.putExtra("BARE_PRICE", models.getCompanyPrice());
				// Sent as an ordered broadcast with no permission, and the page closes at once
				// without waiting for receivers.
				sendOrderedBroadcast(intent, null);
				finish();
			} else {
				intent = new Intent(this, ModelsTabPage.class);
				intent.putExtra("MODELS", models);
				intent.putExtra("SERIES_ID", mCarsID);
				startActivity(intent);
			}
		}
	}
}
