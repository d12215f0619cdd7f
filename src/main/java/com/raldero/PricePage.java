/*
 * Lists prices for the user to pick from and returns the chosen id and name to the calling
 * Activity. The first load fetches the list through PriceRequestAction and records PRICE_UPDATED
 * in the system_config preferences; later loads use PriceSearchAction instead. Both paths post
 * results to mHandler, where changeLoadedState switches between the loading indicator, the error
 * panel and the list. Tapping the error panel runs initData again.
 */
package com.raldero;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldero.action.PriceRequestAction;
import com.raldero.action.PriceSearchAction;
import com.raldero.adapter.PriceAdapter;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Price;

import java.util.List;
import java.util.Map;

/**
 * 价格列表
 * 
 */
public class PricePage extends BasePage {

	private ListView mPriceList;
	private LinearLayout mLoadingC;
	private LinearLayout mLoadingError;
	private PriceAdapter mPriceAdapter;

	@Override
	public void initUI() {
		setContentView(R.layout.common_list_page);

		showCommonTitle(getString(R.string.car_filter_price));
		
		showRightBtn(R.drawable.top_btn_selector,
				getString(R.string.car_filter_all_select), mOkClickListener);
		
		mPriceAdapter = new PriceAdapter(this);

		mPriceList = (ListView) findViewById(R.id.commonList);
		mPriceList.setAdapter(mPriceAdapter);
		mPriceList.setVerticalScrollBarEnabled(false);
		mPriceList.setOnItemClickListener(mPriceListItemClickListener);

		// Starts in the loading state; the action callbacks in initData leave it.
		changeLoadedState(true, false);
	}
	
	@Override
	public void initData() {
		
		SharedPreferences sharedPreferences = getSharedPreferences("system_config",
				Context.MODE_APPEND);
		
		// 首次从服务器获取价格列表，之后从本地查询
		boolean priceUpdated = sharedPreferences.getBoolean("PRICE_UPDATED", false);
		if (!priceUpdated) {
			
			ActionController.post(this, PriceRequestAction.class, null,
					new IBaseAction.IFinishCallBack() {

						@Override
						public void onFinish(Map<String, Object> resultMap) {

							Object object = resultMap
									.get("PRICE_LIST");

							if (object != null) {
								
								// The flag is written only when a list came back, so a first fetch
								// that fails or lacks PRICE_LIST goes through PriceRequestAction
								// again next time.
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putBoolean("PRICE_UPDATED", true);
								editor.commit();
								
								// Views and adapter are touched only inside this posted Runnable;
								// when PRICE_LIST is missing nothing is posted and the loading
								// indicator stays visible.
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										changeLoadedState(false, false);
										mPriceList.setVisibility(View.VISIBLE);
										mPriceList.requestFocus();
										mPriceAdapter
												.setData((List<Price>) object);
									}
								});
							}
						}

						@Override
						public void onFailure(int resourceID) {
							// Hides the loading indicator and shows the error panel, whose click
							// listener reloads.
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									changeLoadedState(false, true);
								}
							});
						}
					}, true);
			
		} else {
			// Same flow as the first fetch but without writing the preference.
			ActionController.post(this, PriceSearchAction.class, null,
					new IBaseAction.IFinishCallBack() {

						@Override
						public void onFinish(Map<String, Object> resultMap) {

							Object object = resultMap
									.get("PRICE_LIST");

							if (object != null) {
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										changeLoadedState(false, false);
										mPriceList.setVisibility(View.VISIBLE);
										mPriceList.requestFocus();
										mPriceAdapter
												.setData((List<Price>) object);
									}
								});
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
	}

	/**
	 * Views are looked up on first use, so the reload listener is attached only once.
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
	
	private AdapterView.OnItemClickListener mPriceListItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// The tapped Price's id and name go back as priceId and PRICE_NAME with RESULT_OK, and
			// the page closes.
			Price price = (Price) mPriceAdapter.getItem(position);

			Intent intent = new Intent();

			intent.putExtra("priceId", price.getPriceId());
			intent.putExtra("PRICE_NAME", price.getPriceName());

			setResult(RESULT_OK, intent);

			finish();

		}
	};

	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Restores the loading state before rerunning initData, which again picks the action
			// by the PRICE_UPDATED flag.
			changeLoadedState(true, false);

			initData();
		}
	};

	private View.OnClickListener mOkClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			// Returns RESULT_OK with empty priceId and PRICE_NAME, so the caller gets blank values
			// rather than a chosen price.
			Intent intent = new Intent();

			intent.putExtra("priceId", "");
			intent.putExtra("PRICE_NAME", "");

			setResult(RESULT_OK, intent);

			finish();
		}
	};
}
