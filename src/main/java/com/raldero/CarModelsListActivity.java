/*
 * Lists the car models one dealer offers within one series. initData sets the title from the
 * "TitleName" extra or a default, reads the dealer and series extras, then getCarModelsData starts
 * CarModelsLoaderThread when a network is available. initAdapter wraps the shared models list in
 * an adapter on its first call and only refreshes it afterwards. initUI registers updateListener
 * with the base class before the base setup runs.
 */
package com.raldero;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.raldero.adapter.CarModelsListAdapter;
import com.raldero.bean.DealerInfor;
import com.raldero.bean.GetModelByDealersIDAndSeriesIDHandlerItem;
import com.raldero.bean.GetSeriesByDealersIDHandlerItem;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;
import lc.smart.android.net.MyNetWork;

public class CarModelsListActivity extends RaldeRoBaseActivity {
	static final String logTag=CarModelsListActivity.class.getName();
	private ListView listView;
	ProgressBar progressBar;
	
	DealerInfor dealer;
	GetSeriesByDealersIDHandlerItem series;
	private CarModelsListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener=new CarModelsItemClickListener(this);	
	private IUpdateData updateListener=new CarModelsUpdateListener(this);
	
	
	/**
	 * Shared with the adapter: initAdapter hands this same list to CarModelsListAdapter, so rows
	 * added here appear after a refresh.
	 */
	List<GetModelByDealersIDAndSeriesIDHandlerItem> models=new ArrayList<GetModelByDealersIDAndSeriesIDHandlerItem>();
	public void getCarModelsData() {
		DebugHelper.v(logTag, "getCarModelsData called!");	
		// With no network only a toast is shown, and the list stays empty until getCarModelsData runs
		// again.
		if(MyNetWork.isNetworkAvailable(this.getApplicationContext())==null){
			this.showToastShort("网络不可用，请检查网络设置！");			
		}else{	
			// A new loader thread is started on every call, so repeated calls run parallel loads.
			CarModelsLoaderThread loader=new CarModelsLoaderThread(this);
			loader.start();
		}
	}
	
	@Override
	public void initViews() {		
		super.initViews();
		listView=(ListView) findViewById(R.id.carseries_of_dealer_list);
		listView.setOnItemClickListener(itemClickListener);
		progressBar=(ProgressBar) findViewById(R.id.carseries_of_dealer_progress);			
	}
	
	public void initAdapter() {
		DebugHelper.v(logTag, "setAdapter called!");
		// Only the first call creates and attaches the adapter; later calls just notify it.
		if(this.adapter==null){
			adapter=new CarModelsListAdapter(this, this.models);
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
		// The dealer and series are set before getCarModelsData starts the loader thread, so the thread
		// can read them.
		this.dealer=(DealerInfor) getIntent().getSerializableExtra("DealerInfor");
		this.series=(GetSeriesByDealersIDHandlerItem) this.getIntent().getSerializableExtra("GetSeriesByDealersIDHandlerItem");
		this.getCarModelsData();
	}
	
	@Override
	public void initUI() {		
		this.setContentView(R.layout.carmodel_of_carseries_list);
		// The update listener is registered before super.initUI so it is in place when the base
		// setup runs.
		this.setUpdateData(updateListener);
		super.initUI();
	}
	
}
