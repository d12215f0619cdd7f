/*
 * Shows one brand's logo and name from the "HotBrand" extra, above a list of all its car series
 * grouped by company. initData fills the header and starts BrandDataLoaderThread on a new thread;
 * initAdapter then flattens brandData's companies into one series list. A header row above the
 * list shows a company name, and the list's scrolling goes to BrandScrollListener. The helper
 * listener classes each receive this activity, whose package-private fields are reachable from
 * them.
 */
package com.raldero;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.adapter.BrandSeriesAdapter;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DataCarSeriesOfBrand;
import com.raldero.bean.HotBrand;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;

public class CarSeriesOfBrandActivity extends RaldeRoBaseActivity {
	final String logTag=CarSeriesOfBrandActivity.class.getName();
	private ImageView brandLogo;
	private TextView brandNameTextView;
	private ImageView backButton;
	
	private ListView listView;
	LinearLayout headerLayout;
	TextView companyNameTextView;
	ProgressBar progressBar;
	
	HotBrand hotBrand;
	
	DataCarSeriesOfBrand brandData;
	BrandSeriesAdapter adapter;
	/**
	 * Starts at -1, below any list position, so the first position compared against it always
	 * differs.
	 */
	int lastFirstVisible=-1;
	
	private View.OnClickListener backClickListener=new BrandBackClickListener(this);
	private AbsListView.OnScrollListener scrollListener	= new BrandScrollListener(this);
	private IUpdateData updateListener=new BrandUpdateListener(this);
	
	
	public void getDataCarSeriesOfBrand() {
		DebugHelper.v(logTag, "getDataCarSeriesOfBrand called!");
		// Each call starts a new loader thread; brandData must be filled before initAdapter runs,
		// since initAdapter dereferences it.
		Thread thread=new Thread(new BrandDataLoaderThread(this));
		thread.start();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		DebugHelper.v(logTag, "initView called!");
		
		brandLogo=(ImageView) findViewById(R.id.brand_car_series_brand_logo);
		brandNameTextView=(TextView) findViewById(R.id.brand_car_series_brand_name);
		backButton=(ImageView) findViewById(R.id.brand_car_series_back_btn);
		backButton.setOnClickListener(backClickListener);
		
		listView=(ListView) findViewById(R.id.brand_car_series_list);
		headerLayout=(LinearLayout) findViewById(R.id.brand_car_series_list_header);
		companyNameTextView=(TextView) findViewById(R.id.brand_car_series_list_header_text);
		listView.setOnScrollListener(scrollListener);
		progressBar=(ProgressBar) findViewById(R.id.brand_car_series_progress);		
	}
	
	public void initAdapter() {
		DebugHelper.v(logTag, "setCarSeriesAdapter called!");
		
		List<CarSerie> allCarSeries=new ArrayList<CarSerie>();
		// Each company gets setCarSeriesCompany before its series are copied. Example: companies
		// with 3 and 4 series give 7 rows, in company order.
		for(DataCarSeriesOfBrand.Company company:brandData.getCompanyList()){
			company.setCarSeriesCompany();
			allCarSeries.addAll(company.getSeriesList());
		}	
		// Only the first call sets the header text and creates the adapter; later calls just
		// notify the existing adapter.
		if(this.adapter==null){
			// The list must not be empty here: get(0) on an empty list throws
			// IndexOutOfBoundsException.
			companyNameTextView.setText(allCarSeries.get(0).getCompanyName());
			adapter=new BrandSeriesAdapter(this, allCarSeries);
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initData() {
		super.initData();			
		this.hotBrand=(HotBrand) this.getIntent().getSerializableExtra("HotBrand");
		// The logo is loaded through the base class's image loader straight into brandLogo.
		this.getImageLoader().displayImage(hotBrand.getLogo(), brandLogo);	
		this.brandNameTextView.setText(hotBrand.getBrandName());
		this.getDataCarSeriesOfBrand();	
	}
	
	@Override
	public void initUI() {
		this.setContentView(R.layout.car_series_of_brand_list);		
		this.setUpdateData(updateListener);		
		super.initUI();
	}
}
