/*
 * Shows the dealers of one model's series in the current city as a paged list, twenty per request
 * through DealerRequestAction. onResume starts a replace load of page 1 when a reload is needed,
 * and the footer button appends further pages. Callbacks post to mHandler, which updates the
 * loading, error and parse-error panels through changeLoadedState, shows or hides the footer by
 * page size and fills the adapter. curPageIndex is shared by both click listeners and the failure
 * path, which steps it back after a failed append. Tapping a dealer opens its detail page, and
 * callCompany confirms before dialing.
 */
package com.raldero;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.raldero.action.DealerRequestAction;
import com.raldero.adapter.DealerPriceAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Dealer;
import com.raldero.data.Models;
import com.raldero.view.TelBootLayoutView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelsPricePage extends BasePage {

	/**
	 * Shown when a replace load leaves the adapter empty; loadData is called each time.
	 */
	private TelBootLayoutView mDataEmptyTip;

	private DealerPriceAdapter mDealerAdapter;
	private ListView mDealerList;

	/** 加载更多 */
	private View loadMoreView;
	private Button loadMoreButton;

	private LinearLayout mLoadingC;
	private LinearLayout mLoadingResult;
	private LinearLayout mLoadingError;

	private Models mModels;

	private String seriesId;
	private String modelsId;
	/**
	 * Attached to both the error and parse-error panels when changeLoadedState first looks them
	 * up.
	 */
	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			changeLoadedState(true, false, false);
			// Once the list is showing, the page after the last one loaded is appended; otherwise
			// the first page is requested again as a replace.
			if (mDealerList.getVisibility() == ListView.VISIBLE) {
				requestDealers((++curPageIndex) + "", true);
			} else {
				requestDealers(curPageIndex + "", false);
			}
		}
	};

	/**
	 * 点击加载更多
	 */
	private final View.OnClickListener mLoadMoreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// isLoading is true from onStart until a callback clears it, so repeated taps during a
			// request send nothing.
			if (!isLoading) {
				loadMoreButton.setText("加载中...");
				requestDealers((++curPageIndex) + "", true);
			}
		}
	};

	private boolean isLoading = false;
	/**
	 * Index of the last requested page; it starts at 0, so the first pre-increment requests page
	 * 1.
	 */
	private int curPageIndex = 0;
	/**
	 * Passes the tapped Dealer and the current city name to DealerDetailPage.
	 */
	private final AdapterView.OnItemClickListener mDealerListItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(ModelsPricePage.this, DealerDetailPage.class);
			Dealer dealer = (Dealer) mDealerAdapter.getItem(position);
			intent.putExtra("LocalityName", AppApplication.CITYS_NAME);
			intent.putExtra("DEALER", dealer);
			startActivity(intent);
		}
	};

	/**
	 * City id recorded at the last onResume; it is null until the first onResume stores
	 * AppApplication.CITYS_ID.
	 */
	private String cityID = null;

	@Override
	public void initUI() {
		setContentView(R.layout.models_price_page);

		// Inflated without a parent so it can be moved in and out of the ListView footer.
		loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(mLoadMoreClickListener);

		mDealerAdapter = new DealerPriceAdapter(this);
		mDealerList = (ListView) findViewById(R.id.dealerList);
		mDealerList.addFooterView(loadMoreView);
		mDealerList.setAdapter(mDealerAdapter);
		mDealerList.setVerticalScrollBarEnabled(false);
		mDealerList.setOnItemClickListener(mDealerListItemClickListener);
		mDataEmptyTip = (TelBootLayoutView) findViewById(R.id.telBootLayout);
	}

	/**
	 * Looks up the panels on the first call and attaches the reload listener to the error and
	 * parse-error panels, then shows each panel whose flag is true and hides the others.
	 */
	private void changeLoadedState(boolean showloading, boolean showError, boolean showResult) {
		if (mLoadingC == null) {
			mLoadingC = (LinearLayout) findViewById(R.id.loadingC);
		}
		if (mLoadingError == null) {
			mLoadingError = (LinearLayout) findViewById(R.id.loadingError);
			mLoadingError.setOnClickListener(mReloadClickListener);
		}
		if (mLoadingResult == null) {
			mLoadingResult = (LinearLayout) findViewById(R.id.loadingResult);
			mLoadingResult.setOnClickListener(mReloadClickListener);
		}
		mLoadingC.setVisibility(showloading ? LinearLayout.VISIBLE : LinearLayout.GONE);
		mLoadingError.setVisibility(showError ? LinearLayout.VISIBLE : LinearLayout.GONE);
		mLoadingResult.setVisibility(showResult ? LinearLayout.VISIBLE : LinearLayout.GONE);
	}

	@Override
	public void initData() {
		mModels = (Models) getIntent().getParcelableExtra("MODELS");
		if (mModels == null) {
			finish();
		}
		modelsId = mModels.getId();
		seriesId = getIntent().getStringExtra("SERIES_ID");
		// The model's company price is handed to the adapter as a minimum price before any dealer
		// rows arrive.
		mDealerAdapter.setMinPrice(mModels.getCompanyPrice());
	}

	/**
	 * Requests one page with page size 20, the series id, the current city id and an empty
	 * memberType; the model id is not sent. isAdd chooses between appending to the adapter and
	 * replacing its data.
	 */
	private void requestDealers(String pageIndex, final boolean isAdd) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageIndex", pageIndex);
		params.put("pagesize", String.valueOf(20));
		params.put("seriesId", seriesId);
		params.put("cityId", AppApplication.CITYS_ID);
		params.put("memberType", "");
		ActionController.post(this, DealerRequestAction.class, params, new IBaseAction.IDefaultCallBack() {

			@Override
			public void onStart() {
				isLoading = true;
			}

			@Override
			public void onFinish(final Map<String, Object> resultMap) {
				final Object object = resultMap.get("DEALER_LIST");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						changeLoadedState(false, false, false);
						List<Dealer> mTemp = (List<Dealer>) object;
						// Fewer than 20 rows marks the last page and removes the footer; a full
						// page restores it if it is missing. For example, 20 rows keep load more
						// and 7 rows drop it.
						if (mTemp.size() < 20) {
							mDealerList.removeFooterView(loadMoreView);
						} else if (mDealerList.getFooterViewsCount() == 0) {
							mDealerList.addFooterView(loadMoreView);
						}
						if (isAdd) {
							mDealerAdapter.addData(mTemp);
							loadMoreButton.setText("加载更多");
						} else {
							if (object != null) {
								mDealerAdapter.setDate(mTemp);
							}

							// After a replace, zero rows show the empty tip; otherwise the list
							// becomes visible, which the reload listener later relies on.
							if (mDealerAdapter.getCount() <= 0) {
								mDataEmptyTip.setVisibility(View.VISIBLE);
								mDataEmptyTip.loadData();
							} else {
								mDataEmptyTip.setVisibility(View.GONE);
								mDealerList.setVisibility(ListView.VISIBLE);
							}
						}
						isLoading = false;
					}
				});
			}

			@Override
			public void onFailure(final int resourceID) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A parser error shows the result panel and any other failure shows the
						// error panel; both reload on tap.
						if (resourceID == R.string.common_parser_error_text) {
							changeLoadedState(false, false, true);
						} else {
							changeLoadedState(false, true, false);
						}
						if (isAdd) {
							if (loadMoreButton != null) {
								loadMoreButton.setText("加载更多");
							}
							showToast("更多加载失败,请稍候重试...");
						}
					}
				});
				// Done on the callback thread rather than in the posted runnable: a failed request
				// for page 3 returns the index to 2, so a retry asks for 3 again.
				if (isAdd) {
					curPageIndex--;
				}
				isLoading = false;
			}
		}, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With both ids empty, no request is made and the list is just shown.
		if (HOUtils.isEmpty(seriesId) && HOUtils.isEmpty(modelsId)) {
			changeLoadedState(false, false, false);
			mDealerList.setVisibility(ListView.VISIBLE);
		} else {
			// Loads page 1 afresh when cityID is not the same reference as AppApplication.CITYS_ID
			// or the adapter has no rows; otherwise the loaded dealers remain.
			if (cityID != AppApplication.CITYS_ID || mDealerAdapter == null || mDealerAdapter.getCount() <= 0) {
				mDealerList.setVisibility(ListView.GONE);
				changeLoadedState(true, false, false);
				curPageIndex = 0;
				requestDealers((++curPageIndex) + "", false);
			}
			cityID = AppApplication.CITYS_ID;
		}
	}

	/**
	 * Public with one View parameter, matching what a layout onClick attribute calls.
	 */
	public void callCompany(View v) {
		telDialog(getString(R.string.company_phone));
	}

	/**
	 * Dials only the text before the first "/", so "123/456" becomes "123". ACTION_DIAL opens the
	 * dialer without placing the call, and a failure to start it shows a toast.
	 */
	private void telDialog(String number) {
		final String mPhoneNumber;
		if (number.indexOf("/") != -1) {
			mPhoneNumber = number.substring(0, number.indexOf("/"));
		} else {
			mPhoneNumber = number;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ModelsPricePage.this);
		builder.setMessage("确定要拨打此电话吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("好", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNumber));
				try {
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(ModelsPricePage.this, getString(R.string.phone_failure_text), Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

}
