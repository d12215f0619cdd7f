/*
 * Lists the dealers for one car series in pages of 30, with pull-down refresh and load-more; the
 * series id comes from the "CarSerie" intent extra. loadCompanyData fetches the page held in
 * pageNumber on a background thread and advances pageNumber when Company reports more pages. It
 * posts the rows with the page number in arg1. updateDataListener then replaces or extends the
 * shared dealers list and refreshes the view through setAdapter. Tapping a dealer or the header
 * opens DealerInforActivity, and a result code of 100 from a request-code-8 screen closes this one
 * as well.
 */
package com.raldero;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.adapter.DealerListAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DealerInfor;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.widget.ListViewHeaderPullRefresh;
import com.raldero.widget.PullRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

/**
 * <p>查看更多_厂商促销信息Activity
 * 
 */
public class Watch_More_Company extends RaldeRoBaseActivity {
	final String					TAG					= CarSeriesInforActivity.class.getName();

	ListViewHeaderPullRefresh		refreshListView;
	ProgressBar						progressBar;
	private TextView				headerText;
	int								carSerieId;

	private LinearLayout			loadingLayout;

	private DealerListAdapter		adapter;

	// 更多按钮单击事件
	private View.OnClickListener	clickListener		= new View.OnClickListener() {
															public void onClick(View v) {
																int id = v.getId();
																switch (id) {
																	case R.id.companyInfo_headerText:
																		// The header's tag must hold a numeric company id;
																		// it is read as text and parsed to an int for the
																		// extra.
																		int companyId = Integer.parseInt(headerText.getTag().toString());
																		Intent intent = new Intent(
																				Watch_More_Company.this,
																				DealerInforActivity.class);
																		intent.putExtra("CompanyId", companyId);
																		startActivity(intent);
																		break;
																}
															}
														};						

	// ListView的ItemClick事件
	private AdapterView.OnItemClickListener	itemClickListener	= new AdapterView.OnItemClickListener() {
															@Override
															public void onItemClick(AdapterView<?> parent, View view,
																	int position, long id) {
																String data = ((DealerInfor)parent.getAdapter().getItem(position)).getId();
																
																Intent intent = new Intent(
																			Watch_More_Company.this,
																			DealerInforActivity.class);
																	// The whole DealerInfor row goes in as the extra,
																	// and request code 8 ties its return to
																	// onActivityResult.
																	intent.putExtra("DealerInfor", (DealerInfor)parent.getAdapter().getItem(position));
																	startActivityForResult(intent,
																			8);
															}
														};

	int								pageSize			= 30;
	int								pageNumber			= 1;
	List<DealerInfor>						dealers	= new ArrayList<DealerInfor>();

	private BaseActivity.IUpdateData	updateDataListener	= new BaseActivity.IUpdateData() {
															@Override
															public void updateData() {
																DebugHelper.v(TAG, "updateData called!");
																DebugHelper.v(TAG, "重新加载DealerList!");
																pageNumber = 1;
																loadCompanyData();
															}

															// A loaded page (arg1 its number): page 1 replaces the rows,
															// later pages add to them; MSG_HAS_NO_MORE ends the paging.
															@Override
															@SuppressWarnings("unchecked")
															public void updateData(Message msg) {
																// Any code other than the two paging messages falls
																// back to a full reload from page 1.
																if (msg.what != IUiHandler.MSG_SHOW_DEALERDATA && msg.what != IUiHandler.MSG_HAS_NO_MORE) {
																	updateData();
																	return;
																}
																// Both the refresh and load-more indicators are
																// stopped, whichever kind of load finished.
																progressBar.setVisibility(View.GONE);
																refreshListView.onRefreshComplete();
																refreshListView.onLoadMoreComplete();
																// arg1 carries the page that was fetched, so only a
																// fresh first page clears the old rows and turns
																// load-more back on.
																if (msg.arg1 == 1) {
																	dealers.clear();
																	refreshListView.enableLoadMore();
																}
																dealers.addAll((List<DealerInfor>) msg.obj);
																setAdapter();
																hasMore = msg.what == IUiHandler.MSG_SHOW_DEALERDATA;
																if (!hasMore) {
																	refreshListView.disableLoadMore();
																}
															}
														};

	List<DealerInfor>						cachedDealers	= new ArrayList<DealerInfor>();

	public boolean						hasMore				= true;

	private View.OnClickListener	moreClickListener	= new View.OnClickListener() {
															public void onClick(View v) {
																// The clicked view's tag must hold a numeric series
																// id, which becomes a new CarSerie passed to
																// CarSeriesInforActivity.
																int serieId = Integer.parseInt(v.getTag().toString());
																Intent intent = new Intent(Watch_More_Company.this,
																		CarSeriesInforActivity.class);
																CarSerie serie = new CarSerie();
																serie.setId(serieId);
																intent.putExtra("CarSeries", serie);
																startActivityForResult(intent, 8);
															}
														};
	/**
	 * 下拉刷新事件
	 */
	private PullRefreshListener		refreshListener		= new PullRefreshListener() {
															public void onPullDownRefresh() {
																// A pull-down restarts at page 1. Loading more
																// reuses pageNumber, which the loader already
																// advanced after the last page that reported more.
																pageNumber = 1;
																loadCompanyData();
															}

															public void onLoadingMore() {
																loadCompanyData();
															}
														};

	private int	lastUpdateVersion	= 0;

	/**
	 * method loadCompanyData(init).
	 * 
	 */
	public void loadCompanyData() {
		DebugHelper.v(TAG, "getCompanyData called!");
		new Thread(new Runnable() {
			public void run() {
				Company company = new Company();
				List<DealerInfor> allDealers = new ArrayList<DealerInfor>();
				// Fetches page pageNumber with pageSize rows. hasMorePage is read from the same
				// Company instance right after, so it refers to this fetch.
				List<DealerInfor> loadedDealers = company.getDealers(carSerieId, pageNumber, pageSize, allDealers);
				boolean hasMore = company.hasMorePage();
				// The fetched page is saved before pageNumber moves on, so arg1 names the page
				// just loaded. Loading page 1 with more pages sets pageNumber to 2 and posts arg1
				// = 1.
				int loadedPage = pageNumber;
				if (hasMore) {
					pageNumber++;
				}
				Handler handler = getmHandler();
				Message message = null;
				Bundle bundle = new Bundle();
				bundle.putSerializable(Const.MESSAGE_EXTRA_NAME, (Serializable) loadedDealers);
				// On the last page pageNumber stays put and MSG_HAS_NO_MORE is sent instead.
				if (hasMore == true) {
					message = handler.obtainMessage(IUiHandler.MSG_SHOW_DEALERDATA);
				} else {
					message = handler.obtainMessage(IUiHandler.MSG_HAS_NO_MORE);
				}
				message.obj = bundle.get(Const.MESSAGE_EXTRA_NAME);
				message.arg1 = loadedPage;
				handler.sendMessage(message);
			}
		}).start();
	}

	@Override
	public void initViews() {
		super.initViews();
		headerText = (TextView) findViewById(R.id.companyInfo_headerText);
		headerText.setOnClickListener(clickListener);
		refreshListView = (ListViewHeaderPullRefresh) findViewById(R.id.test_ListView);
		refreshListView.setOnItemClickListener(itemClickListener);
		progressBar = (ProgressBar) findViewById(R.id.test_progressBar);
	}

	/**
	 * UI updating
	 */
	public void setAdapter() {
		DebugHelper.v(TAG, "setAdapter called!");
		// The adapter is built once over the dealers list itself, so later additions to that list
		// need only notifyDataSetChanged.
		if (adapter == null) {
			adapter = new DealerListAdapter(Watch_More_Company.this, dealers);
			refreshListView.setRefreshAdapter(adapter);
			refreshListView.setPullRefreshListener(refreshListener, false);
			// With pageSize 30 the threshold is 15: a first load of 12 dealers disables load-more
			// at once, while 20 dealers leave it on.
			if (dealers.size() <= pageSize / 2) {
				refreshListView.disableLoadMore();
			}
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * get Listview
	 */
	public ListView getListView() {
		return refreshListView;
	}

	@Override
	public void initData() {
		// The series id defaults to 0 when the extra is missing.
		carSerieId = this.getIntent().getIntExtra("CarSerie", 0);
		loadCompanyData();
	}

	@Override
	public void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_class);
		setUpdateData(updateDataListener);
		// Records the data version so onStart reloads only after it changes.
		lastUpdateVersion = getAppState().getDataVersion();
		super.initUI();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugHelper.v(TAG, "onActivityResult called!");
		DebugHelper.i(TAG, "arg0:" + requestCode);
		DebugHelper.i(TAG, "arg1:" + resultCode);
		if (requestCode == 8 && resultCode == 100) {
			setResult(resultCode);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStart() {
		// If the app data version has changed since it was recorded, the list reloads from page 1.
		if (lastUpdateVersion != getAppState().getDataVersion()) {
			lastUpdateVersion = getAppState().getDataVersion();
			DebugHelper.v(TAG, "onStart called  更新所有数据!");
			pageNumber = 1;
			loadCompanyData();
		}
		super.onStart();
	}
}
