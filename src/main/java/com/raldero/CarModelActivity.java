/*
 * Shows one car model, passed in the intent, as a header with its year, gearbox, guide price and
 * lowest price, above a paged list of dealers. initUI sets the layout and registers
 * updateListener, and initViews binds the widgets and adds a hidden list footer. initData reads
 * the "CarModel" and "CarSeries" extras, fills the header and starts a background thread to load
 * dealers. initAdapter builds the adapter once over the shared dealers list and afterwards only
 * refreshes it. The helper listener classes each receive this activity, whose package-private
 * fields (dealers, currentPage, pageSize, footerView, progressBar) are reachable from them.
 */
package com.raldero;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldero.adapter.CarModelAdapter2;
import com.raldero.bean.CarModel;
import com.raldero.bean.CarSerie;
import com.raldero.bean.DealerInfor;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.app.base.BaseActivity.IUpdateData;
import lc.smart.android.helper.DebugHelper;

public class CarModelActivity extends RaldeRoBaseActivity {
	static final String logTag=CarModelActivity.class.getName();
	private TextView rightTextView;
	
	private ImageView brandLogo;
	private TextView yearSpeedTextView;
	private TextView guidePriceTextView;
	private Button minPriceButton;
	
	private ListView dealersListView;
	ProgressBar progressBar;
	
	CarModel carModel;
	CarSerie carSerie;
	private CarModelAdapter2 adapter;
	View footerView;
	int lastVisibleIndex;

	private View.OnClickListener minPriceClickListener=new CarModelButtonListener(this);
	
	private View.OnClickListener titleClickListener2=new CarModelTitleListener(this);
	
	/**
	 * Page size for dealer loading; initAdapter compares the first batch against it to decide
	 * whether more pages can follow.
	 */
	int pageSize=20;
	int currentPage=1;
	private IUpdateData updateListener=new CarModelUpdateListener(this);
	
	/**
	 * The adapter is built over this same list instance, so anything added to it shows up after
	 * notifyDataSetChanged.
	 */
	List<DealerInfor> dealers=new ArrayList<DealerInfor>();
	private AdapterView.OnItemClickListener itemClickListener=new CarModelItemClickListener(this);
	private View.OnClickListener adapterClickListener=new CarModelAdapterClickListener(this);
	private AbsListView.OnScrollListener scrollListener=new CarModelScrollListener(this);
	
	public void getCompanyData() {
		DebugHelper.v(logTag, "getCompanyData called!");
		// Each call starts a new thread running CarModelCompanyDataLoader, so two calls run two
		// loads at once.
		Thread thread=new Thread(new CarModelCompanyDataLoader(this));
		thread.start();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		rightTextView=(TextView) this.findViewById(R.id.bar_right_title);	
		rightTextView.setText("配置单");
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(this.titleClickListener2);
		
		brandLogo=(ImageView) this.findViewById(R.id.car_model_brand_logo_image);
		yearSpeedTextView=(TextView) this.findViewById(R.id.car_model_model_name);
		guidePriceTextView=(TextView) this.findViewById(R.id.car_model_guide_price);
		minPriceButton=(Button) this.findViewById(R.id.car_model_min_price);
		this.minPriceButton.setOnClickListener(minPriceClickListener);
		
		this.dealersListView=(ListView) findViewById(R.id.car_model_list);
		this.dealersListView.setOnItemClickListener(this.itemClickListener);
		// The footer is inflated without a parent, hidden, and added before initAdapter calls
		// setAdapter; on older Android versions a footer can only be added before the adapter is
		// set.
		this.footerView=LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.carmodel_list_footer, null);
		this.footerView.setVisibility(View.GONE);
		this.dealersListView.addFooterView(this.footerView);
		progressBar=(ProgressBar) findViewById(R.id.car_model_progress);
		
	}
	
	public void initAdapter() {
		DebugHelper.v(logTag, "setAdapter called!");
		if(this.adapter==null){
			adapter=new CarModelAdapter2(this, this.dealers);
			adapter.setOnClickListener(adapterClickListener);
			this.dealersListView.setAdapter(adapter);	
			// Example: a first batch of 12 dealers is below pageSize 20, so the footer is removed
			// and no scroll listener is set; a batch of 20 attaches scrollListener instead.
			if(dealers.size()<pageSize){
				this.dealersListView.removeFooterView(footerView);
			}else{
				this.dealersListView.setOnScrollListener(scrollListener);
			}
		}else{
			// Later calls only refresh the existing adapter; the footer and scroll listener stay
			// as the first call left them.
			adapter.notifyDataSetChanged();
		}				
	}
	
	/**
	 * Needs initViews to have run first, because it writes into the header views found there.
	 */
	@Override
	public void initData() {
		this.carModel=(CarModel) getIntent().getSerializableExtra("CarModel");
		this.carSerie=(CarSerie) getIntent().getSerializableExtra("CarSeries");
		getRightButton().setText(carSerie.getName());
		// Example: year name "2014" and gearbox "AT" give "2014款 AT".
		String yearSpeed=carModel.getYearName().concat("款 ").concat(carModel.getSpeedBox());
		this.yearSpeedTextView.setText(yearSpeed);
		this.guidePriceTextView.setText("指导价：".concat(carModel.getGuidePrice().concat("万")));
		// A null or empty minimum price falls back to the guide price, so the button always shows
		// a number.
		if((carModel.getMinPrice()==null)||"".equals(carModel.getMinPrice()))
			this.minPriceButton.setText("全国最低价：".concat(carModel.getGuidePrice()).concat("万"));
		else 
			this.minPriceButton.setText("全国最低价：".concat(carModel.getMinPrice()).concat("万"));		
		// The dealer load starts before super.initData, and the logo image is requested last.
		this.getCompanyData();
		super.initData();
		
		this.getImageLoader().displayImage(this.carModel.getImagePath(), brandLogo);		
	}
	
	@Override
	public void initUI() {
		this.setContentView(R.layout.carmodel_list);
		this.setUpdateData(updateListener);
		super.initUI();		
	}
	
	@Override  
    protected void onActivityResult(int arg0, int arg1, Intent arg2) { 
		DebugHelper.v(logTag, "onActivityResult called!");
		DebugHelper.i(logTag, "arg0:"+arg0);
		DebugHelper.i(logTag, "arg1:"+arg1);
		// Only request code 8 returning result 100 is passed up to this activity's caller through
		// setResult, and then this activity closes.
		if(arg0==8 && arg1==100){	
			this.setResult(arg1);
			this.finish();		
		}
		super.onActivityResult(arg0, arg1, arg2);
	}
	
	
	
}
