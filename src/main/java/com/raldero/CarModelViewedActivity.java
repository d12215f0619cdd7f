/*
 * Lists car models stored locally through CarDataManager under the key "0", with a title-bar
 * button that clears them. initData runs the base setup and then loadViewedCars, which reads the
 * list and hands it to a CompareCarModelAdapter whose item clicks go to ViewedItemClickListener.
 */
package com.raldero;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldero.adapter.CompareCarModelAdapter;
import com.raldero.bean.CarModel;
import com.raldero.common.data.CarDataManager;
import com.raldero.common.base.RaldeRoBaseActivity;

import java.util.List;

public class CarModelViewedActivity extends RaldeRoBaseActivity {
	final static String logTag=CarModelViewedActivity.class.getName();
	private ListView listView;
	TextView clearButton;
	
	CarDataManager viewedCarDao;
	List<CarModel> viewedCars;
	CompareCarModelAdapter adapter;	

	private View.OnClickListener clearClickListener=new ViewedClearClickListener(this);	
	private View.OnClickListener itemClickListener=new ViewedItemClickListener(this);

	public void loadViewedCars() {
		viewedCarDao=CarDataManager.getInstance(this);
		// The list is read again on every call, replacing the field.
		viewedCars=viewedCarDao.getCarModels("0");
		// The adapter is created only on the first call; later calls just notify it.
		if(this.adapter==null){
			adapter=new CompareCarModelAdapter(this, this.viewedCars,"CarModel");
			adapter.setOnClickListener(itemClickListener);
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void initViews() {		
		super.initViews();
		this.getRightButton().setText("我浏览过的车型");		
		this.listView=(ListView) findViewById(R.id.list);
		clearButton=(TextView) findViewById(R.id.bar_right_title);
		clearButton.setText("清空");
		clearButton.setVisibility(View.VISIBLE);
		clearButton.setOnClickListener(clearClickListener);;		
	}
	
	@Override
	public void initData() {
		super.initData();
		this.loadViewedCars();
	}
	
	@Override
	public void initUI() {
		this.setContentView(R.layout.carmodel_viewed_list);
		super.initUI();
	}
	
}
