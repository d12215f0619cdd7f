/*
 * Lists the series that match the "Key" extra, fetched from the server 20 per page and appended to
 * seriesList. getSearchData runs the request on a worker thread, posts the append and the total to
 * the main thread, then sends message 0 to mHandler. doHandlerOtherThingsB, the update listener
 * registered in initUI, calls setResultAdapter to create or refresh the adapter. The scroll
 * listener asks for the next page when scrolling stops with fewer rows than the total. It detaches
 * itself while the page loads, and setResultAdapter attaches it again. Tapping a row opens
 * PKAddCarModelActivity for that series.
 */
package com.raldero;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.raldero.adapter.CarSerieFilterAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.CarSerieOfFilt;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;

/**
 * 搜索结果列表界面
 * 
 * 
 */
public class SearchSeriesResultActivity extends RaldeRoBaseActivity {
	static final String TAG = SearchSeriesResultActivity.class.getName();
	// 控件声明
	private ListView resultList;// 车系列表
	ProgressBar loadingBar;
	View footerView;// ListView的Footer
	private CarSerieFilterAdapter resultAdapter;// 搜索结果车系列表适配器
	 
	// 数据声明
	int totalCount;// 搜索结果总数
	String keyword = "";// 车系关键字
	/**
	 * Raised by 1 before each next-page request; with pageSize 20 the second request sends
	 * pageIndex 2 and pageSize 20.
	 */
	int pageIndex = 1;// 搜索车系默认页码
	int pageSize = 20;// 默认每页数据量
	// 更新UI
	private IUpdateData updateListener = new IUpdateData() {

		@Override
		public void doHandlerOtherThingsB() {
			DebugHelper.v(TAG, "doHandlerOtherThingsB called!");
			setResultAdapter();

		}

	};
	List<CarSerieOfFilt> seriesList = new ArrayList<CarSerieOfFilt>();// 搜索结果list

	/*
	 * 滚动条滚动事件监听
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// scrollState 0 is the idle state, so loading is considered only once scrolling has
			// stopped.
			int index = scrollState;
			// A value of 0 or more means the first visible child is not cut off at the top of the
			// list.
			int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ? 0
					: view.getChildAt(0).getTop();

			// 向上或向下滚动结束后
			if (index == 0 && topRowVerticalPosition >= 0
					&& seriesList.size() != totalCount) {
				DebugHelper.i(TAG, "向上或向下滚动结束");
				int currentCount = resultAdapter.getCount();
				DebugHelper.i(TAG, "currentCount:" + currentCount);
				DebugHelper.i(TAG, "totalCount:" + totalCount);
				// Equal counts hide the footer. More rows than the total trims the surplus from
				// the end, e.g. 22 rows against a total of 20 removes 2. Fewer rows shows the
				// footer and requests the next page.
				if (currentCount == totalCount && currentCount == 1) {
					footerView.setVisibility(View.GONE);

				} else if (currentCount == totalCount) {
					footerView.setVisibility(View.GONE);
				} else if (currentCount > totalCount) {
					for (int i = 0; i < currentCount - totalCount; i++) {
						seriesList.remove(resultAdapter.getCount() - 1);
					}
					return;
				} else {
					footerView.setVisibility(View.VISIBLE);
					// Detached so later idle events cannot request the same page again;
					// setResultAdapter attaches it after the page arrives.
					view.setOnScrollListener(null);
					pageIndex++;
					getSearchData();

				}

			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Ignores taps while the adapter has no rows.
			if (resultAdapter.getCount() == 0) {
				return;
			}
			DebugHelper.v(TAG, "openFragmentBrandDetails called!");
			final CarSerieOfFilt carSerie = (CarSerieOfFilt) resultList.getAdapter()
					.getItem(position);
			Intent result = new Intent(getApplicationContext(),
					PKAddCarModelActivity.class);
			// No "ClassName" is passed, so PKAddCarModelActivity runs in its PK queue mode.
			// The model picker reads a CarSerie: name and id are copied, as FiltResultfActivity does.
			CarSerie series = new CarSerie();
			series.setCSName(carSerie.getCSName());
			series.setCSSeriesID(carSerie.getCSSeriesID());
			result.putExtra("CarSeries", series);
			startActivity(result);

		}
	};

	// 自定义

	/*
	 * 根据关键字进行后台相关车系搜索
	 */
	public void getSearchData() {
		DebugHelper.v(TAG, "getSearchData called!");
		new Thread(new Runnable() {

			@Override
			public void run() {
				java.util.HashMap<String, Object> map = HttpHelper.getInstance(getApplicationContext())
						.getSearchSeries(pageIndex, pageSize, keyword,
								getCityHelper().getCityName());
				// Pages are appended, never replaced, on the main thread before the message. The map
				// must hold a list under RESULT and an Integer under TOTALCOUNT.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						seriesList.addAll((List<CarSerieOfFilt>) map
								.get(HttpHelper.RESULT));
						totalCount = (Integer) map.get(HttpHelper.TOTALCOUNT);
					}
				});

				mHandler.sendEmptyMessage(0);

			}
		}).start();

	}

	// 重写
	@Override
	public void initViews() {
		super.initViews();

		resultList = (ListView) this.findViewById(R.id.list_result);
		resultList.setOnItemClickListener(itemClickListener);
		loadingBar = (ProgressBar) this.findViewById(R.id.pgbr_loading);

		footerView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_footer, null);
		footerView.setVisibility(View.GONE);
		// Added before setAdapter, which older ListView versions require for footers. A tap on
		// it is no item click.
		resultList.addFooterView(footerView, null, false);

	}

	/*
	 * 设置相关车系列表适配器
	 */
	public void setResultAdapter() {
		DebugHelper.v(TAG, "setAdapter called!");
		if (resultAdapter == null) {
			resultAdapter = new CarSerieFilterAdapter(this, seriesList);
			resultList.setAdapter(resultAdapter);
			// Compares the row count with pageIndex, which is 1 for the first page, so the
			// listener is attached only if that page returned at least one row; an empty first
			// page never requests more.
			if (seriesList.size() >= pageIndex) {
				resultList.setOnScrollListener(scrollListener);
			}

		} else {
			resultAdapter.notifyDataSetChanged();
			// Attached again for the page after this one.
			resultList.setOnScrollListener(scrollListener);
		}

	}

	@Override
	public void initData() {
		super.initData();
		this.getRightButton().setText("搜索结果");
		// The keyword is sent with every page request, together with the current city name.
		keyword = this.getIntent().getStringExtra("Key");

		getSearchData();
	}

	@Override
	public void initUI() {
		this.setContentView(R.layout.activity_search_result);
		this.setUpdateData(updateListener);
		super.initUI();
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		DebugHelper.v(TAG, "onActivityResult called!");
		DebugHelper.i(TAG, "arg0:" + arg0);
		DebugHelper.i(TAG, "arg1:" + arg1);
		// 这里的第一个数字是启动Activity时所设置的请求码
		if (arg0 == 8
				&& arg1 == 100) {

			this.setResult(arg1);
			finish();
		}
		super.onActivityResult(arg0, arg1, arg2);
	}
}
