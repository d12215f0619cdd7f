/*
 * Shows one model's detail rows and lets the user add that model to the shared compare list or
 * open the compare page. The model comes from the MODELS intent extra. onResume refreshes the
 * compare button and count, and reloads the rows when the city changed or the list is empty. While
 * loading, the page switches between a loading view, an error view that retries on tap, and the
 * list. Row taps go to a dealer, the model tab page or the price calculator, depending on the
 * row's showType.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.action.ModelsDetailRequestAction;
import com.raldero.adapter.ModelsDetailAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Models;
import com.raldero.data.ModelsDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelsDetailPage extends BasePage {
	private Button mCompareButton;
	private TextView mCompareCount;
	private ListView mModelsDetailList;
	private ModelsDetailAdapter mModelsDetailAdapter;
	private Models mModels;

	private LinearLayout mLoadingError;
	/**
	 * Tapping the error view repeats the detail request.
	 */
	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			requestDetailDatas();
		}
	};

	private LinearLayout mLoadingC;

	@Override
	public void initUI() {
		setContentView(R.layout.models_detail_page);
		mModelsDetailAdapter = new ModelsDetailAdapter(this);
		mModelsDetailAdapter.setItemClickListener(OnItemClickListener);
		mModelsDetailList = (ListView) findViewById(R.id.modelsDetailList);
		mModelsDetailList.setAdapter(mModelsDetailAdapter);
		mModelsDetailList.setVerticalScrollBarEnabled(false);
		mCompareButton = (Button)findViewById(R.id.compareButton);
		mCompareButton.setOnClickListener(mCompareButtonClickListener);
		mCompareCount = (TextView)findViewById(R.id.compareCount);
	}

	@Override
	public void initData() {
		mModels = (Models) getIntent().getParcelableExtra("MODELS");
		if (mModels == null) {
			finish();
		}
	}

	/**
	 * Finds and caches the loading and error views on first use. The reload listener is attached
	 * to the error view at that moment, so it is attached only once.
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

	/**
	 * Hides the list and shows the loading view, then requests rows for the model, the city and
	 * the company price. When a non-null list arrives, the loading view goes away and the rows
	 * show. On failure only the error view remains.
	 */
	private void requestDetailDatas() {

		changeLoadedState(true, false);
		mModelsDetailList.setVisibility(View.GONE);

		Map<String, Object> modelsParams = new HashMap<String, Object>();
		modelsParams.put("MODELS_ID", mModels.getId());
		modelsParams.put("CITY_ID", AppApplication.CITYS_ID);
		modelsParams.put("company_price",
				mModels.getCompanyPrice());
		ActionController.post(this, ModelsDetailRequestAction.class,
				modelsParams, new IBaseAction.IDefaultCallBack() {

					@Override
					public void onStart() {

					}

					@Override
					public void onFinish(Map<String, Object> resultMap) {
						final Object object = resultMap
								.get("MODELS_DETAIL_LIST");
						if (object != null) {
							mHandler.post(new Runnable() {

								@Override
								public void run() {
									changeLoadedState(false, false);
									mModelsDetailList
											.setVisibility(View.VISIBLE);
									mModelsDetailAdapter
											.setData((List<ModelsDetail>) object);
								}
							});
						}
					}

					@Override
					public void onFailure(int fResourceID) {
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								changeLoadedState(false, true);
							}
						});

					}
				}, true);
	}

	private final View.OnClickListener OnItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The row's tag is its adapter position as text.
			String tag = v.getTag().toString();
			ModelsDetail mDetailTemp = (ModelsDetail) mModelsDetailAdapter
					.getItem(Integer.parseInt(tag));
			if (mDetailTemp.getShowType() == 1) {
				toDealer(mDetailTemp.getDealerId(),
						mDetailTemp.getValue());
			} else if (mDetailTemp.getShowType() == 2) {
				toCarComputing();
			}
		}
	};

	/**
	 * With no dealer ID, opens the model tab page at position 1. Otherwise it opens the dealer
	 * page with MINPRICE cut before the first "万起"; for example "12.5万起" gives "12.5".
	 */
	private void toDealer(String dealerId, String lowestPrice) {
		if (HOUtils.isEmpty(dealerId)) {
			Intent intent = new Intent(this, ModelsTabPage.class);
			intent.putExtra("MODELS", mModels);
			intent.putExtra("SERIES_ID", mModels.getSeriesId());
			intent.putExtra("POSITION", 1);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, DealerDetailPage.class);
			intent.putExtra("dealerId", dealerId);
			intent.putExtra("MINPRICE", lowestPrice.split("万起")[0]);
			startActivity(intent);
		}
	}

	/**
	 * Sends the model's own company price, not the clicked row's value.
	 */
	public void toCarComputing() {
		Intent intent = new Intent(this, CalculatorPage.class);
		intent.putExtra("MODELS", true);
		intent.putExtra("MODELS_NAME", mModels.getName());
		intent.putExtra("BARE_PRICE", mModels.getCompanyPrice());
		startActivity(intent);
	}
	
	
	/**
	 * Makes the button a two-step control: the first tap after onResume arms it and tries to add
	 * the model, and the next tap opens the compare page.
	 */
	private boolean canCompared = false;
	private final View.OnClickListener mCompareButtonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (canCompared) {
				Intent intent = new Intent(ModelsDetailPage.this,ModelsComparePage.class);
				intent.putExtra("MODELS", mModels);
				startActivity(intent);
			} else {
				mCompareButton.setText("立即对比");
				mCompareButton.setBackgroundResource(R.drawable.btn_contrast);
				canCompared = true;
				// At most two models are compared, and a model already in the list is not added
				// again. The button switches to its compare state in every case.
				if (AppApplication.getCompareSize() >= 2) {
					showToast("一次只能对比两个车型");
				}else if (AppApplication.isAddCompared(mModels)) {
					showToast("己在对比栏中,可立即对比");
				}else {
					AppApplication.addCompare(mModels);
					mCompareCount.setText(String.valueOf(AppApplication.getCompareSize()));
					mCompareCount.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	
	
	/**
	 * City ID at the last resume; onResume reloads the rows when CITYS_ID differs from it.
	 */
	private String cityID = null;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume resets the button to its add state and refreshes the count, because the
		// compare page can remove models from the shared list.
		canCompared = false;
		mCompareButton.setText("添加对比");
		mCompareButton.setBackgroundResource(R.drawable.btn_addcontrast);
		int size = AppApplication.getCompareSize();
		mCompareCount.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
		mCompareCount.setText(String.valueOf(size));
		if(cityID != AppApplication.CITYS_ID || mModelsDetailAdapter == null || mModelsDetailAdapter.getCount() <= 0){
			requestDetailDatas();
		}
		cityID = AppApplication.CITYS_ID;
	}
}
