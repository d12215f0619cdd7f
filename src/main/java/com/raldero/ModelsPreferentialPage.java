/*
 * Shows a paged list of Preferential items for one Models entry, fetched twenty at a time through
 * PreferentialRequestAction. onResume starts a replace load of page 1 when a reload is needed, and
 * the footer button appends the next page. Request callbacks post to mHandler, which switches the
 * loading, error and parse-error panels through changeLoadedState, shows or hides the footer by
 * page size and clears isLoading. curPageIndex is shared by both click listeners and by the
 * failure path, which steps it back after a failed append. Tapping an item opens its detail page,
 * and callCompany asks for confirmation before dialing.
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

import com.raldero.action.PreferentialRequestAction;
import com.raldero.adapter.PreferentialAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Models;
import com.raldero.data.Preferential;
import com.raldero.view.TelBootLayoutView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelsPreferentialPage extends BasePage {

	/**
	 * Shown when a replace load leaves the adapter empty, and loadData is called on it each time
	 * that happens.
	 */
	private TelBootLayoutView mDataEmptyTip;

	private PreferentialAdapter mPreferentialAdapter;
	private ListView mPreferentialList;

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
	 * Attached to both the error panel and the parse-error panel the first time changeLoadedState
	 * looks them up.
	 */
	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			changeLoadedState(true, false, false);
			// Up to page 1, page 1 is requested again as a replace. Past it, the next page is
			// appended, since a failed load more has already stepped the index back.
			if (curPageIndex <= 1) {
				curPageIndex = 1;
				requestPreferentials(curPageIndex + "", false);
			} else {
				requestPreferentials((++curPageIndex) + "", true);
			}
		}
	};

	/**
	 * 点击加载更多
	 */
	private final View.OnClickListener mLoadMoreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// isLoading is set in onStart and cleared by the callbacks, so taps during a request
			// are ignored. For example, with page 2 loaded a tap sends "3", and curPageIndex stays
			// 3 unless the load fails.
			if (!isLoading) {
				loadMoreButton.setText("加载中...");
				requestPreferentials((++curPageIndex) + "", true);
			}
		}
	};

	private boolean isLoading = false;
	/**
	 * Index of the last requested page; it is 0 before any load, so the first pre-increment yields
	 * 1.
	 */
	private int curPageIndex = 0;
	private final AdapterView.OnItemClickListener mPreferentialListItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Preferential temp = (Preferential) mPreferentialAdapter.getItem(position);
			Intent toIntent = new Intent(ModelsPreferentialPage.this, ModelsPreferentialDetialPage.class);
			toIntent.putExtra("PREFERENTIAL_URL", temp.getNewUrl());
			toIntent.putExtra("dealerId", temp.getDealerUserID());
			startActivity(toIntent);
			// 标记该优惠活动为"已看"
			AppApplication.addViewPreferential(temp.getNewid());
		}
	};

	/**
	 * City id seen at the last onResume; it is null until the first onResume stores
	 * AppApplication.CITYS_ID here.
	 */
	private String cityID = null;

	@Override
	public void initUI() {
		setContentView(R.layout.models_preferential_page);

		// Inflated without a parent so it can be added to and removed from the ListView as a
		// footer as page sizes change.
		loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(mLoadMoreClickListener);

		mPreferentialAdapter = new PreferentialAdapter(this);
		mPreferentialList = (ListView) findViewById(R.id.preferentialList);
		mPreferentialList.addFooterView(loadMoreView);
		mPreferentialList.setAdapter(mPreferentialAdapter);
		mPreferentialList.setVerticalScrollBarEnabled(false);
		mPreferentialList.setOnItemClickListener(mPreferentialListItemClickListener);
		mDataEmptyTip = (TelBootLayoutView) findViewById(R.id.telBootLayout);
	}

	/**
	 * Looks up the three panels on the first call and attaches the reload listener to the error
	 * and parse-error panels. It then shows each panel whose flag is true and hides the rest, so
	 * passing all false hides all three.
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

		seriesId = getIntent().getStringExtra("SERIES_ID");
		modelsId = mModels.getId();

	}

	/**
	 * Sends the page index as a string with page size 20, the series, model and current city ids
	 * and type "2". With isAdd true the result is appended to the adapter; with false it replaces
	 * the data and chooses between the list and the empty tip. The trailing true is passed through
	 * to ActionController.post.
	 */
	private void requestPreferentials(String pageIndex, final boolean isAdd) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageIndex", pageIndex);
		params.put("pagesize", String.valueOf(20));
		params.put("seriesId", seriesId);
		params.put("modelId", modelsId);
		params.put("cityId", AppApplication.CITYS_ID);
		params.put("type", "2");
		ActionController.post(this, PreferentialRequestAction.class, params, new IBaseAction.IDefaultCallBack() {

			@Override
			public void onStart() {
				isLoading = true;
			}

			@Override
			public void onFinish(final Map<String, Object> resultMap) {
				// The list is read on the callback thread, but every view change below runs
				// through mHandler.
				final Object object = resultMap.get("PREFERENTIAL_LIST");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						changeLoadedState(false, false, false);
						List<Preferential> mTemp = (List<Preferential>) object;
						// A page shorter than 20 is treated as the last one, so the footer is
						// removed; a full page puts it back if it is missing. For example, 20 rows
						// keep load more and 13 rows drop it.
						if (mTemp.size() < 20) {
							mPreferentialList.removeFooterView(loadMoreView);
						} else if (mPreferentialList.getFooterViewsCount() == 0) {
							mPreferentialList.addFooterView(loadMoreView);
						}
						if (isAdd) {
							mPreferentialAdapter.addData(mTemp);
							loadMoreButton.setText("加载更多");
						} else {
							if (object != null) {
								mPreferentialAdapter.setDate(mTemp);
							}
							// The count after the replace decides the view: with zero rows the
							// empty tip loads, otherwise the list is shown.
							if (mPreferentialAdapter.getCount() <= 0) {
								mDataEmptyTip.setVisibility(View.VISIBLE);
								mDataEmptyTip.loadData();
							} else {
								mDataEmptyTip.setVisibility(View.GONE);
								mPreferentialList.setVisibility(ListView.VISIBLE);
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
						// error panel; a tap on either reloads.
						if (resourceID == R.string.common_parser_error_text) {
							changeLoadedState(false, false, true);
						} else {
							changeLoadedState(false, true, false);
						}
						if (isAdd) {
							// Stepping back lets the next load more or reload ask for the same
							// page again: a request for 3 fails, the index returns to 2, and the
							// retry sends 3.
							curPageIndex--;
							if (loadMoreButton != null) {
								loadMoreButton.setText("加载更多");
							}
							showToast("更多加载失败,请稍候重试...");
						}
					}
				});
				// Cleared here on the callback thread, before the posted runnable runs.
				isLoading = false;
			}
		}, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When both ids are empty, no request is made and the list is simply shown.
		if (HOUtils.isEmpty(seriesId) && HOUtils.isEmpty(modelsId)) {
			changeLoadedState(false, false, false);
			mPreferentialList.setVisibility(ListView.VISIBLE);
		} else {
			// Reloads page 1 from scratch when cityID is not the same reference as
			// AppApplication.CITYS_ID or the adapter has no rows; otherwise the current rows stay.
			if (cityID != AppApplication.CITYS_ID || mPreferentialAdapter == null || mPreferentialAdapter.getCount() <= 0) {
				mPreferentialList.setVisibility(ListView.GONE);
				changeLoadedState(true, false, false);
				// The request below sends page "1" because of the pre-increment.
				curPageIndex = 0;
				requestPreferentials((++curPageIndex) + "", false);
			}
			cityID = AppApplication.CITYS_ID;
		}

		// Redraws the existing rows on each resume when the adapter holds data.
		if (mPreferentialAdapter != null && mPreferentialAdapter.getCount() > 0) {
			mPreferentialAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Public with a single View parameter, the signature a layout onClick attribute calls.
	 */
	public void callCompany(View v) {
		telDialog(getString(R.string.company_phone));
	}

	/**
	 * Keeps only the text before the first "/", so "123/456" dials "123". ACTION_DIAL opens the
	 * dialer with the number filled in, and a failure to start it shows a toast.
	 */
	private void telDialog(String number) {
		final String mPhoneNumber;
		if (number.indexOf("/") != -1) {
			mPhoneNumber = number.substring(0, number.indexOf("/"));
		} else {
			mPhoneNumber = number;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ModelsPreferentialPage.this);
		builder.setMessage("确定要拨打此电话吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("好", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNumber));
				try {
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(ModelsPreferentialPage.this, getString(R.string.phone_failure_text), Toast.LENGTH_SHORT).show();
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
