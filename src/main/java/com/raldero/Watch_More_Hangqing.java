/*
 * Lists Hq rows for one car series in pages of 30, with pull-down refresh and load-more.
 * loadHqData fetches the page held in pageNumber on a background thread and posts it as
 * MSG_SHOW_HQDATA. updateDataListener appends that page to cachedHqs, tags the header with the
 * series id and refreshes the list through setAdapter. The pull-refresh listener sets pageNumber
 * before each load. Tapping a row opens CarModelActivity with the row's id, and once a page has
 * loaded, tapping the header opens the series page.
 */
package com.raldero;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.adapter.HqListAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.Hq;
import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.widget.ListViewHeaderPullRefresh;
import com.raldero.widget.PullRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity;
import lc.smart.android.helper.DebugHelper;

/**
 * <p>查看更多新车行情Activity
 * 
 */
public class Watch_More_Hangqing extends RaldeRoBaseActivity {	

	final String								TAG						= CarSeriesInforActivity.class.getName();
		
	ListViewHeaderPullRefresh					refreshListView;
	ProgressBar									progressBar;										
	private TextView							headerText;
	private View								emptyView;
	int											carSerieId;	

	private HqListAdapter	adapter;

	// 标题栏单击事件
	private View.OnClickListener				clickListener			= new View.OnClickListener() {
																			public void onClick(View v) {
																				int id = v.getId();
																				switch (id) {
																					case R.id.companyInfo_headerText:
																						// The tag is set only when rows arrive, so a tap
																						// before the first page does nothing.
																						if (headerText.getTag() == null) {
																							break;
																						}
																						// The tag holds carSerieId as an Integer, read back
																						// through its text form.
																						carSerieId = Integer.parseInt(headerText.getTag().toString());
																						Intent intent = new Intent(
																								Watch_More_Hangqing.this,
																								CarSeriesInforActivity.class);
																						CarSerie serie = new CarSerie();
																						serie.setId(carSerieId);
																						intent.putExtra("CarSeries", serie);
																						startActivity(intent);
																						break;
																					default:
																						break;
																				}
																			}
																		};

	// ListView的ItemClick事件
	private AdapterView.OnItemClickListener		itemClickListener		= new AdapterView.OnItemClickListener() {
																			@Override
																			public void onItemClick(AdapterView<?> parent,
																					View view, int position, long id) {
																				String data = ((Hq)parent.getAdapter().getItem(position)).getId();
																				Intent intent = new Intent(
																						Watch_More_Hangqing.this,
																						CarModelActivity.class);
																				// The row's id is passed as a string under "CarID",
																				// and request code 8 links the return to
																				// onActivityResult.
																				intent.putExtra("CarID", data);
																				startActivityForResult(intent,
																						8);
																			}
																		};

	int											pageSize				= 30;
	int											pageNumber				= 1;
	List<Hq> cachedHqs	= new ArrayList<Hq>();

	private BaseActivity.IUpdateData			updateDataListener		= new BaseActivity.IUpdateData() {
																			@Override
																			public void updateData() {
																				DebugHelper.v(TAG, "updateData called!");
																				DebugHelper.v(TAG, "重新加载CarModelList!");
																				// Reloads whatever page pageNumber currently holds,
																				// without resetting it.
																				loadHqData();
																			}

																			// A loaded page of quotes: page 1 replaces the rows. The
																			// header's tag then holds the series they belong to.
																			@Override
																			@SuppressWarnings("unchecked")
																			public void updateData(Message msg) {
																				// Any other message code falls back to a reload
																				// through updateData().
																				if (msg.what != IUiHandler.MSG_SHOW_HQDATA) {
																					updateData();
																					return;
																				}
																				progressBar.setVisibility(View.GONE);
																				refreshListView.onRefreshComplete();
																				refreshListView.onLoadMoreComplete();
																				// The check reads pageNumber rather than the
																				// message, so it reflects the page set by the last
																				// request.
																				if (pageNumber == 1) {
																					cachedHqs.clear();
																				}
																				cachedHqs.addAll((List<Hq>) msg.obj);
																				headerText.setTag(carSerieId);
																				setAdapter();
																			}
																		};

	public List<Hq>						hqList			= new ArrayList<Hq>();

	private PullRefreshListener					refreshListener			= new PullRefreshListener() {
																			public void onPullDownRefresh() {
																				// Only a pull-down resets pageNumber to 1. Loading
																				// more requests the next page.
																				pageNumber = 1;
																				loadHqData();
																			}

																			public void onLoadingMore() {
																				// After the first page, loading more sets pageNumber
																				// to 2, and the reply is appended because pageNumber
																				// is no longer 1.
																				pageNumber++;
																				loadHqData();
																			}
																		};
	/**
	 * method loadHqData(init).
	 * 
	 */
	public void loadHqData() {
		DebugHelper.v(TAG, "getHqData called!");
		new Thread(new Runnable() {
			public void run() {
				Company company = new Company();
				List<Hq> carModels = new ArrayList<Hq>();
				// The call fills carModels in place with the rows of this page for the series.
				company.getHqDataData(carSerieId, pageNumber, pageSize, carModels);

				Handler handler = getmHandler();
				Message message = null;
				Bundle bundle = new Bundle();
				bundle.putSerializable(Const.MESSAGE_EXTRA_NAME, (Serializable) carModels);
				// Every fetch posts MSG_SHOW_HQDATA, whatever its size.
				message = handler.obtainMessage(IUiHandler.MSG_SHOW_HQDATA);
				message.obj = bundle.get(Const.MESSAGE_EXTRA_NAME);
				handler.sendMessage(message);
			}
		}).start();
	}

	@Override
	public void initViews() {
		super.initViews();
		headerText = (TextView) findViewById(R.id.companyInfo_headerText);
		headerText.setOnClickListener(clickListener);
		refreshListView = (ListViewHeaderPullRefresh) findViewById(R.id.hangqing_ListView);
		refreshListView.setOnItemClickListener(itemClickListener);
		progressBar = (ProgressBar) findViewById(R.id.hangqing_progressBar);
		
	}

	
	public void setAdapter() {
		if (adapter == null) {
			// The adapter is built once over cachedHqs itself, so later additions need only
			// notifyDataSetChanged.
			adapter = new HqListAdapter(Watch_More_Hangqing.this, cachedHqs);
			refreshListView.setRefreshAdapter(adapter);
			refreshListView.setPullRefreshListener(refreshListener, false);
			// With pageSize 30 the threshold is 15, so a first page of 15 or fewer rows disables
			// load-more.
			if (cachedHqs.size() <= pageSize / 2) {
				refreshListView.disableLoadMore();
			}
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public ListView getListView() {
		return refreshListView;
	}

	@Override
	public void initData() {
		// Defaults to 0 when the "CarSerie" extra is missing.
		carSerieId = this.getIntent().getIntExtra("CarSerie", 0);
		loadHqData();
	}

	@Override
	public void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hangqing);
		setUpdateData(updateDataListener);
		super.initUI();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugHelper.v(TAG, "onActivityResult called!");
		DebugHelper.i(TAG, "arg0:" + requestCode);
		DebugHelper.i(TAG, "arg1:" + resultCode);
		// A result code of 100 from a screen opened with request code 8 is passed on with
		// setResult, and this screen closes too.
		if (requestCode == 8 && resultCode == 100) {
			setResult(resultCode);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
