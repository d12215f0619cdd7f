/*
 * Shows a list of car series for a brand or a search term, fetched through CarsRequestAction, and
 * sends a tapped series on according to flags read from the launching intent. initData reads the
 * flags, sets the title and shows the loading panel before getData posts the request. The request
 * callback hands each UI change to mHandler and fills the adapter from whichever result list came
 * back. The flags mFourSQuery, mModelsCompare and mAddCar decide whether a tap returns a result,
 * opens ModelsPage, or also closes this page. The back key rebuilds the BrandPage flow for the
 * compare and add-car modes.
 */
package com.raldero;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldero.action.CarsRequestAction;
import com.raldero.adapter.CarsAdapter;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageManager;
import com.raldero.data.Cars;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarsPage extends BasePage{
	private CarsAdapter mCarsAdapter = null;
	private ListView mCarsList = null;
	private String mBrandID = null;
	private String mBrandName = null;
	private String searchContent = null;
	private boolean mModelsCompare = false;
	private boolean mModelsCompareOriginal = false;
	private boolean mFourSQuery = false;
	private boolean mAddCar = false;
	private LinearLayout mLoadingC = null;
	private LinearLayout mLoadingError = null;
	/**
	 * 设置Adapter，并为list设置该Adapter。设置点击监听
	 */
	@Override
	public void initUI() {
		setContentView(R.layout.cars_page);
		mCarsAdapter = new CarsAdapter(this);
		mCarsList = (ListView)findViewById(R.id.carsList);
		mCarsList.setAdapter(mCarsAdapter);
		mCarsList.setVerticalScrollBarEnabled(false);
		mCarsList.setOnItemClickListener(mCarsListItemClickListener);
	}

	/**
	 * 读取传入的参数（车型比较、品牌、搜索内容等），并开始加载数据
	 */
	@Override
	public void initData() {
		Intent intent = getIntent();
		mModelsCompare = intent.getBooleanExtra("MODELS_COMPARE", false);    //车型比较
		// Unlike the other flags, this one defaults to true when the extra is absent.
		mModelsCompareOriginal = intent.getBooleanExtra("MODELS_COMPARE_ORIGINAL", true);  //原始车型
		mFourSQuery = intent.getBooleanExtra("FOUR_S_QUERY", false);
		mAddCar = intent.getBooleanExtra("CAR", false);
		mBrandID = intent.getStringExtra("brandId");                //获取品牌ID
		mBrandName = intent.getStringExtra("BRAND_NAME");   //获取品牌名称
		searchContent = intent.getStringExtra("SEARCH_CONTENT");
		// A brand id means the page lists a brand's series under the brand name; without one the
		// page shows a search or filter result and uses the generic title.
		if (!HOUtils.isEmpty(mBrandID)) {
			showCommonTitle(mBrandName);
		} else {
			showCommonTitle(getString(R.string.car_filter_result_title));
		}
		// The loading panel must be visible before the request starts; the first call also looks
		// up both panels and wires the error panel for reload.
		changeLoadedState(true, false);
		getData();
	}

	/**
	 * 发送请求，获取数据。
	 * 是搜索车型还是产品筛选，就根据返回结果中的列表匹配
	 */
	private void getData(){
		Map<String, Object> params = new HashMap<String, Object>();
		// Both keys are always put, even when null, so the action gets the same parameter set
		// whether it is browsing a brand or searching.
		params.put("brandId", mBrandID);
		params.put("seriesName", searchContent);
		ActionController.post(this, CarsRequestAction.class, params, new IBaseAction.IDefaultCallBack() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFinish(Map<String, Object> resultMap) {
				// CARS_LIST wins when both lists are present. If neither key is present nothing is
				// posted, so the loading panel stays visible.
				final Object objectCarList = resultMap.get("CARS_LIST");
				if (objectCarList != null) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							changeLoadedState(false, false);
							mCarsList.setVisibility(View.VISIBLE);
							mCarsList.requestFocus();
							// Raw cast: the element type is not checked here but by the adapter.
							mCarsAdapter.setData((List)objectCarList);
							// An empty result closes the page with a toast instead of showing an
							// empty list; the same rule applies to the search branch below.
							if (mCarsAdapter.getCount() <= 0) {
								showToast(R.string.car_filter_empty_text);
								finish();
							}
						}
					});
				} else {
					final Object objectSearchList = resultMap.get("SEARCH_RESULT_LIST");
					if (objectSearchList != null) {
						mHandler.post(new Runnable() {
							
							@Override
							public void run() {
								changeLoadedState(false, false);
								mCarsList.setVisibility(View.VISIBLE);
								mCarsList.requestFocus();
								// The search result goes to setData2 uncast, unlike the CARS_LIST
								// branch.
								mCarsAdapter.setData2(objectSearchList);
								if (mCarsAdapter.getCount() <= 0) {
									showToast(R.string.car_filter_empty_text);
									finish();
								}
							}
						});
					}
				}
			}
			
			@Override
			public void onFailure(int resourceID) {
				// Shows the error panel; tapping it runs mReloadClickListener, which shows loading
				// again and repeats getData.
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						changeLoadedState(false, true);
					}
				});
			}
		}, true);
	}
	
	/**
	 * 列表数据的监听事件
	 */
	private AdapterView.OnItemClickListener mCarsListItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Cars cars = (Cars) mCarsAdapter.getItem(position);
			if (cars != null) {
				// In 4S query mode the tap returns the series id and name to the caller through
				// setResult instead of opening ModelsPage.
				if (mFourSQuery) {
					Intent intent = new Intent();
					intent.putExtra("CARS_ID", cars.getSeriesId());
					intent.putExtra("CARS_NAME", cars.getSeriesName());
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					Intent intent = new Intent(CarsPage.this, ModelsPage.class);
					intent.putExtra("CARS", cars);
					// The compare and add-car extras are added independently, so both sets go to
					// ModelsPage when both flags are true.
					if (mModelsCompare) {
						intent.putExtra("brandId", mBrandID);
						intent.putExtra("MODELS_COMPARE", mModelsCompare);
						intent.putExtra("MODELS_COMPARE_ORIGINAL", mModelsCompareOriginal);
					}
					if (mAddCar) {
						intent.putExtra("brandId", mBrandID);
						intent.putExtra("CARS_NAME", cars.getSeriesName());
						intent.putExtra("CAR", mAddCar);
					}
					startActivity(intent);
					// In these two modes this page closes after launching ModelsPage, so it does
					// not stay in the back stack.
					if (mModelsCompare || mAddCar) {
						finish();
					}
				}
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check makes a held back key act only once. Every key returns false, so
		// no key event is marked as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {	
			startBrandPage();
		}
		return false;
	}
	
	private void startBrandPage(){
		// Compare mode takes priority over add-car mode. In any other mode back simply finishes
		// the page.
		if (mModelsCompare) {
			Intent intent = new Intent(this, BrandPage.class);
			intent.putExtra("MODELS_COMPARE", mModelsCompare);
			intent.putExtra("MODELS_COMPARE_ORIGINAL", mModelsCompareOriginal);
			startActivity(intent);
		} else if (mAddCar){
			Intent intent = new Intent(this, BrandPage.class);
			intent.putExtra("CAR", mAddCar);
			startActivity(intent);
		}
		finish();
	}
	
	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			changeLoadedState(true, false);
			getData();
		}
	};
	
	/**
	 * Views are looked up lazily, so the reload listener is attached only once, on the first call.
	 */
	private void changeLoadedState(boolean showloading, boolean showError) {
		if (mLoadingC == null) {
			mLoadingC = (LinearLayout)findViewById(R.id.loadingC);
		}
		if (mLoadingError == null) {
			mLoadingError = (LinearLayout)findViewById(R.id.loadingError);
			mLoadingError.setOnClickListener(mReloadClickListener);
		}
		mLoadingC.setVisibility(showloading ? View.VISIBLE : View.GONE);
		mLoadingError.setVisibility(showError ? View.VISIBLE : View.GONE);
	}

    //销毁页面，删除缓存
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageManager.deleteCache();
	}
}
