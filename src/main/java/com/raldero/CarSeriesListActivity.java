/*
 * Lists the car series one dealer offers, from the "DealerInfor" extra. initData sets the title
 * from "TitleName" or a default, reads the dealer, and getCarSeriesData starts
 * CarSeriesLoaderThread when a network is available. initAdapter wraps the shared series list in
 * an adapter on its first call and afterwards only refreshes it. Item clicks go to
 * CarSeriesItemClickListener, which receives this activity.
 */
package com.raldero;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.raldero.adapter.CarSeriesListAdapter;
import com.raldero.bean.DealerInfor;
import com.raldero.bean.GetSeriesByDealersIDHandlerItem;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;
import lc.smart.android.net.MyNetWork;

public class CarSeriesListActivity extends RaldeRoBaseActivity {
	final static String logTag=CarSeriesListActivity.class.getName();
	private ListView listView;
	ProgressBar progressBar;
	
	DealerInfor dealer;
	private CarSeriesListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener=new CarSeriesItemClickListener(this);	
	/**
	 * Shared with the adapter: initAdapter hands this same list to CarSeriesListAdapter.
	 */
	List<GetSeriesByDealersIDHandlerItem> series=new ArrayList<GetSeriesByDealersIDHandlerItem>();
	private IUpdateData updateListener=new CarSeriesUpdateListener(this);
	
	public void getCarSeriesData() {
		DebugHelper.v(logTag, "getCarSeriesData called!");	
		// With no network only a toast is shown, and the list stays empty until getCarSeriesData
		// runs again.
		if(MyNetWork.isNetworkAvailable(this.getApplicationContext())==null){
			this.showToastShort("网络不可用，请检查网络设置！");			
		}else{	
			// Each call starts a new loader thread, so repeated calls run parallel loads.
			CarSeriesLoaderThread loader=new CarSeriesLoaderThread(this);
			loader.start();
		}
	}
	
	@Override
	public void initViews() {		
		super.initViews();
		listView=(ListView) findViewById(R.id.car_series_of_dealer_list);
		listView.setOnItemClickListener(itemClickListener);
		progressBar=(ProgressBar) findViewById(R.id.car_series_of_dealer_progress);			
	}
	
	public void initAdapter() {
		DebugHelper.v(logTag, "setAdapter called!");
		// Only the first call creates and attaches the adapter; later calls just notify it.
		if(this.adapter==null){
			adapter=new CarSeriesListAdapter(this, this.series);
			listView.setAdapter(adapter);
		}else
			adapter.notifyDataSetChanged();	
	}

	@Override
	public void initData() {
		super.initData();
		// A missing "TitleName" extra falls back to a fixed default title.
		String titleName=this.getIntent().getStringExtra("TitleName");
		if (titleName!=null){
			this.getRightButton().setText(titleName);
		}else{
			this.getRightButton().setText("专享预约");
		}
		// The dealer is set before getCarSeriesData starts the loader thread that may read it.
		this.dealer=(DealerInfor) getIntent().getSerializableExtra("DealerInfor");
		this.getCarSeriesData();
	}
	
	@Override
	public void initUI() {		
		this.setContentView(R.layout.car_series_of_dealer_list);
		this.setUpdateData(updateListener);
		super.initUI();
	}
}
