/*
 * Searches dealers by keyword within the city held in AppApplication.CITYS_ID and lists them ten
 * per page. initData takes the keyword from the launching intent and hands it to handleSearch,
 * which either shows a toast for an empty keyword or calls getData for page one. Tapping the list
 * footer calls addData, which appends the next page for the last keyword that returned. The two
 * requests share mPageIndex, mLastSearchContent and FOOTER_STATUE, and their callbacks post every
 * view change through mHandler, where RefreshFooter turns FOOTER_STATUE into the footer's look.
 * Tapping a row opens DealerDetailPage with that Dealer.
 */
package com.raldero;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.action.DealerRequestBySearchAction;
import com.raldero.adapter.DealerSearchAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.data.Dealer;
import com.raldero.view.MVoiceSearchBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DealerSearchPage:经销商搜索页面
 *
 */
public class DealerSearchPage extends BasePage {

	private ListView mListView = null;
	private LinearLayout mLoadingC;// loading状态
	private LinearLayout mLoadingError;// 错误状态
	private DealerSearchAdapter mAdapter;
	private View footerView;
	private TextView footer;
	private ProgressBar footerBar;
	private MVoiceSearchBar mVoiceSearchBar;
	private String searchContent;
	/**
	 * Page size sent with each request and the step of the paging; with 10, a result Sum of 25
	 * needs pages 1, 2 and 3.
	 */
	private static final int mPageSize = 10;
	/**
	 * Next page to request: getData resets it to 1 and each finished request adds one, so after
	 * the first search addData asks for page 2, then 3.
	 */
	private int mPageIndex = 1;
	/**
	 * Keyword of the last search whose request finished; addData pages through this rather than
	 * searchContent, which the search bar can change or clear in the meantime.
	 */
	private String mLastSearchContent;

	/**
	 * Footer states read by RefreshFooter: NOMORE hides the footer, HAVEMORE shows an enabled
	 * load-more row, and LOADING shows it disabled with a spinner.
	 */
	private static final int FOOTER_NOMORE = 1;
	private static final int FOOTER_HAVEMORE = 2;
	private static final int FOOTER_LOADING = 0;

	@Override
	public void initUI() {
		super.initUI();
		setContentView(R.layout.dealer_search_page);
		showCommonTitle(getString(R.string.car_filter_result_title));
		initList();
		initSearchBar();
	}

	@Override
	public void initData() {
		super.initData();
		searchContent = getIntent().getStringExtra("SEARCH_CONTENT");
		// Relies on initSearchBar, called from initUI, having already set mVoiceSearchBar.
		mVoiceSearchBar.setEditText(searchContent);
		handleSearch();
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		mListView = (ListView) findViewById(R.id.dealerList);
		// 分页按钮
		footerView = LayoutInflater.from(this).inflate(
				R.layout.pulldown_footer, null);
		footer = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
		footerBar = (ProgressBar) footerView
				.findViewById(R.id.pulldown_footer_loading);
		footerView.setOnClickListener(onGetMoreListener);
		// The footer stays hidden until a first page of results shows there is more to load.
		footerView.setVisibility(View.GONE);
		mListView.addFooterView(footerView);

		mAdapter = new DealerSearchAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mOnItemClickListener);
	}

	private void RefreshFooter() {
		// Posted to mHandler so callers on callback threads never touch the footer views directly.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (FOOTER_STATUE == FOOTER_NOMORE) {
					footerView.setVisibility(View.GONE);
				} else if (FOOTER_STATUE == FOOTER_HAVEMORE) {
					footerView.setVisibility(View.VISIBLE);
					footerView.setEnabled(true);
					footer.setText(R.string.common_load_more);
					footerBar.setVisibility(View.GONE);
				} else if (FOOTER_STATUE == FOOTER_LOADING) {
					footerView.setVisibility(View.VISIBLE);
					footer.setText(R.string.common_load_more);
					// Disabling the footer while a page loads keeps another tap from starting a
					// second addData for the same page.
					footerView.setEnabled(false);
					footerBar.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void initSearchBar() {
		mVoiceSearchBar = (MVoiceSearchBar) findViewById(R.id.mVoiceSearchBar);
		mVoiceSearchBar.setSearchListener(new mSearchListener());
		mVoiceSearchBar.setEditTextHit(getString(R.string.search_hint_text3));
		mVoiceSearchBar.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mVoiceSearchBar != null) {
			mVoiceSearchBar.requestFocus();
		}
	}

	private void handleSearch() {
		// An empty or null keyword only shows a toast; no request is sent and the current list
		// stays.
		if (TextUtils.isEmpty(searchContent)) {
			showToast(R.string.search_empty_text);
		} else {
			getData(searchContent);
		}
		// The box is cleared after every attempt, whether or not a request went out.
		mVoiceSearchBar.setEditText("");
	}

	/**
	 * 搜索按钮事件
	 */
	private class mSearchListener implements MVoiceSearchBar.SearchListener {
		// 搜索事件
		public void search(View view, String content) {
			hideInputMethod(view);
			// The typed content becomes the new keyword, and handleSearch then starts a fresh
			// search from page one.
			searchContent = content;
			handleSearch();
		}

		public void clear(View view) {
			hideInputMethod(view);
			// Clearing only drops the stored keyword; the list already shown is left as it is.
			searchContent = null;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				// The hint is hidden while the box has focus and restored when focus leaves.
				mVoiceSearchBar.setEditTextHit("");
			} else {
				mVoiceSearchBar
						.setEditTextHit(getString(R.string.search_hint_text3));
			}
		}
	}

	/**
	 * 根据关键字和城市ID搜索经销商
	 */
	private synchronized void getData(final String content) {
		// A new search always restarts paging, so the adapter's data is replaced rather than
		// appended.
		mPageIndex = 1;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageSize", String.valueOf(mPageSize));
		params.put("pageIndex", String.valueOf(mPageIndex));
		params.put("keyWord", content);
		params.put("cityId", AppApplication.CITYS_ID);
		ActionController.post(this, DealerRequestBySearchAction.class, params,
				new IBaseAction.IDefaultCallBack() {

					@Override
					public void onStart() {
					}

					@Override
					public void onFinish(final Map<String, Object> resultMap) {
						mPageIndex = mPageIndex + 1;
						// Recorded only once the request finishes, so load-more follows the
						// keyword whose results are on screen.
						mLastSearchContent = content;
						final Object object = resultMap.get("DEALER_LIST");
						if (object != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									// 隐藏loading状态
									changeLoadedState(false, false);
									mListView.setVisibility(View.VISIBLE);
									mAdapter.setDate((List) object);
									int mSum = 0;
									if (resultMap.get("Sum") != null) {
										// Sum, when present, must be an Integer or the cast
										// throws; when it is absent it stays 0, so the footer goes
										// to NOMORE.
										mSum = (Integer) resultMap.get("Sum");
									}
									// An empty first page shows a toast and closes the page
									// instead of showing an empty list.
									if (mAdapter.getCount() <= 0) {
										showToast(R.string.car_filter_empty_text);
										finish();
									} else {
										// 判断最后一页数据
										FOOTER_STATUE = (mSum > mAdapter
												.getCount()) ? FOOTER_HAVEMORE
												: FOOTER_NOMORE;
										RefreshFooter();
									}
								}
							});
						} else {
							// A result with no list leaves the shown list untouched and only shows
							// a toast.
							showToast(R.string.car_filter_empty_text);
						}
					}

					@Override
					public void onFailure(int resourceID) {
						// 显示错误状态
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								// On failure the loading view is hidden and the error view is
								// shown.
								changeLoadedState(false, true);
							}
						});
					}
				}, true);
	}

	/**
	 * 加载更多数据
	 */
	private void addData() {
		// 显示loading状态
		FOOTER_STATUE = FOOTER_LOADING;
		// The footer switches to its loading state before the request is sent.
		RefreshFooter();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageSize", String.valueOf(mPageSize));
		params.put("pageIndex", String.valueOf(mPageIndex));
		// Uses the last completed search's keyword, with mPageIndex already advanced past the
		// pages shown.
		params.put("keyWord", mLastSearchContent);
		params.put("cityId", AppApplication.CITYS_ID);
		ActionController.post(this, DealerRequestBySearchAction.class, params,
				new IBaseAction.IDefaultCallBack() {

					@Override
					public void onStart() {
					}

					@Override
					public void onFinish(final Map<String, Object> resultMap) {
						mPageIndex = mPageIndex + 1;
						final Object object = resultMap.get("DEALER_LIST");
						if (object != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mListView.setVisibility(View.VISIBLE);
									// addData appends, so getCount below is the total across all
									// loaded pages, and that total is compared with Sum to decide
									// whether another page remains.
									mAdapter.addData((List) object);
									int mSum = 0;
									if (resultMap.get("Sum") != null) {
										mSum = (Integer) resultMap.get("Sum");
									}
									if (mAdapter.getCount() <= 0) {
										showToast(R.string.car_filter_empty_text);
										finish();
									} else {
										// 判断最后一页数据
										FOOTER_STATUE = (mSum > mAdapter
												.getCount()) ? FOOTER_HAVEMORE
												: FOOTER_NOMORE;
										RefreshFooter();
									}
								}
							});
						} else {
							showToast(R.string.car_filter_empty_text);
						}
					}

					@Override
					public void onFailure(int resourceID) {
						// mPageIndex is not advanced on failure, so re-enabling the footer lets a
						// tap retry the same page.
						FOOTER_STATUE = FOOTER_HAVEMORE;
						RefreshFooter();
					}
				}, true);
	}

	/**
	 * 加载更多数据
	 */
	private View.OnClickListener onGetMoreListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			addData();
		}
	};

	// ListView点击事件
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {
			// Takes the adapter from the AdapterView rather than mAdapter; with a footer added,
			// ListView hands back a wrapping adapter and position is resolved through it.
			Dealer dealer = (Dealer) ((Adapter) adapter.getAdapter())
					.getItem(position);
			Intent intent = new Intent();
			intent.setClass(DealerSearchPage.this, DealerDetailPage.class);
			intent.putExtra("DEALER", dealer);
			startActivity(intent);
		}
	};

	/**
	 * Starts as NOMORE, matching the footer hidden in initList.
	 */
	private int FOOTER_STATUE = FOOTER_NOMORE;

	/**
	 * 改变loading显示状态
	 * 
	 * @param showloading
	 * @param showError
	 */
	private void changeLoadedState(boolean showloading, boolean showError) {
		// The loading and error views are looked up on first use and kept in the fields after
		// that.
		if (mLoadingC == null) {
			mLoadingC = (LinearLayout) this.findViewById(R.id.loadingC);
		}

		if (mLoadingError == null) {
			mLoadingError = (LinearLayout) this.findViewById(R.id.loadingError);
		}

		mLoadingC.setVisibility(showloading ? View.VISIBLE : View.GONE);
		mLoadingError.setVisibility(showError ? View.VISIBLE : View.GONE);
	}

}
