/*
 * Lists car series matching the price, level and optional company filters passed in the launching
 * intent. initUI copies those filters into params and shows the loading panel. initData posts
 * params through ActionController to CarsFilterRequestAction, and the callbacks go through
 * mHandler to fill the adapter or show the error panel. Tapping the error panel repeats the
 * request, and tapping a row turns its FilterCars item into a Cars for ModelsPage.
 */
package com.raldero;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldero.action.CarsFilterRequestAction;
import com.raldero.adapter.CarsFilterResultAdapter;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.ImageManager;
import com.raldero.data.Cars;
import com.raldero.data.FilterCars;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarsFilterResultPage extends BasePage {
	/**
	 * Request parameters: built once in initUI and reused unchanged on every reload.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();
	private ListView mCarsList;
	private CarsFilterResultAdapter mCarsFilterResultAdapter;
	private LinearLayout mLoadingC;
	private LinearLayout mLoadingError;
	private AdapterView.OnItemClickListener mCarsFilterResultClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Copies the series fields the models page needs into a Cars object; the item's model
			// list travels separately under MODELS.
			FilterCars mFilterCars = (FilterCars) mCarsFilterResultAdapter.getItem(position);
			Cars mCars = new Cars();
			mCars.setCompanyID(mFilterCars.getCompanyId());
			mCars.setCompanyName(mFilterCars.getCompanyName());
			mCars.setImage(mFilterCars.getSeriesImagePath());
			mCars.setSeriesId(mFilterCars.getSeriesId());
			mCars.setSeriesName(mFilterCars.getSeriesName());
			mCars.setLevelName(mFilterCars.getLevelName());
			mCars.setDisplacements(mFilterCars.getDisplacements());
			mCars.setCombinedConsumptions(mFilterCars.getCombinedConsumptions());
			Intent mIntent = new Intent(CarsFilterResultPage.this, ModelsPage.class);
			mIntent.putExtra("CARS", mCars);
			mIntent.putExtra("MODELS", mFilterCars.getModels());
			startActivity(mIntent);
		}
	};

	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Shows loading and hides the error panel before posting the same request again.
			changeLoadedState(true, false);
			initData();
		}
	};

	@Override
	public void initUI() {
		setContentView(R.layout.cars_page);
		showCommonTitle(getString(R.string.car_filter_result_title));
		mCarsFilterResultAdapter = new CarsFilterResultAdapter(this);
		mCarsList = (ListView) findViewById(R.id.carsList);
		mCarsList.setAdapter(mCarsFilterResultAdapter);
		mCarsList.setOnItemClickListener(mCarsFilterResultClickListener);

		Intent mIntent = getIntent();
		params.put("priceId", mIntent.getStringExtra("priceId"));
		params.put("levelId", mIntent.getStringExtra("levelId"));
		String company_type = mIntent.getStringExtra("companyType");
		// companyType is sent only when the intent carries it, while priceId and levelId are
		// always put, possibly as null.
		if (company_type != null) {
			params.put("companyType", company_type);
		}
		changeLoadedState(true, false);
	}

	@Override
	public void initData() {
		ActionController.post(this, CarsFilterRequestAction.class, params, new IBaseAction.IDefaultCallBack() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish(Map<String, Object> resultMap) {
				final Object object = resultMap.get("FILTER_CARS_LIST");
				// An empty list closes the page with a toast; a missing list only shows the toast.
				if (object != null) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							changeLoadedState(false, false);
							mCarsList.setVisibility(View.VISIBLE);
							mCarsFilterResultAdapter.setData((List<FilterCars>) object);
							if (mCarsFilterResultAdapter.getCount() <= 0) {
								showToast(R.string.car_filter_empty_text);
								finish();
							}
						}
					});
				} else {
					showToast(R.string.car_filter_empty_text);
				}
			}

			@Override
			public void onFailure(int resourceID) {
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
	 * Views are looked up lazily, and the reload listener is attached only on the first call. The
	 * two flags are independent, so passing false for both hides both panels.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageManager.deleteCache();
	}

}
