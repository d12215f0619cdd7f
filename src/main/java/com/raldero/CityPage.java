/*
 * Shows a sectioned, letter-indexed city list and lets the user pick a city from it, or use the
 * city name found by location lookup. When the CITY_UPDATED preference is set, initData first
 * queries CitySearchAction. It falls back to CityRequestAction on an empty result, a missing list
 * or a failure; without the flag it calls CityRequestAction directly. On destroy, if the flag is
 * unset and the adapter holds cities, saveCityData sets the flag and posts the list through
 * CityRequestAction under a CITY_LIST parameter. When the ISNEEDLOCATION extra is true,
 * MLocationManager callbacks store the coordinates and fill city_Location with the located city
 * name.
 */
package com.raldero;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.MKAddrInfo;
import com.raldero.action.CityRequestAction;
import com.raldero.action.CitySearchAction;
import com.raldero.adapter.CityAdapter;
import com.raldero.application.AppApplication;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.City;
import com.raldero.utils.MLocationManager;
import com.raldero.view.sectionlistview.MLetterView;
import com.raldero.view.sectionlistview.PinnedHeaderListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * City picker. Choosing a city stores it in AppApplication and broadcasts com.raldero.city.changed,
 * which CheapDealerPage listens for.
 */
public class CityPage extends BasePage  implements MLocationManager.MLocationListener {
	private PinnedHeaderListView mCityList = null;
	private CityAdapter mCityAdapter = null;
	private RelativeLayout mCityListParent = null;
	private LinearLayout mLoadingC = null;
	private LinearLayout mLoadingError = null;
	private TextView city_Location;
	private String cityName;
	/**
	 * True only when the launching intent asks for location; otherwise the location row is hidden
	 * and no listener is opened.
	 */
	private boolean isNeedLocation=false;
	/**
	 * 设置Adapter，并为list设置该Adapter。设置滑动监听
	 */
	@Override
	public void initUI() {
		setContentView(R.layout.city_page);
		showCommonTitle("选择城市");
		mCityAdapter = new CityAdapter(this);
		mCityListParent = (RelativeLayout)findViewById(R.id.cityListParent);
		mCityList = (PinnedHeaderListView)findViewById(R.id.cityList);
		mCityList.setAdapter(mCityAdapter);
		// The header is inflated against the list for layout parameters but not attached to it;
		// the list draws it itself as the pinned header.
		mCityList.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.brand_list_short_header, mCityList, false));
		// The adapter is also the scroll listener, which lets it keep the pinned header in step
		// with the visible section.
		mCityList.setOnScrollListener(mCityAdapter);
		mCityList.setVerticalScrollBarEnabled(false);
		mCityList.setOnItemClickListener(mCityListItemClickListener);
		//城市定位
		city_Location=(TextView) findViewById(R.id.city_location);
		city_Location.setOnClickListener(mLocationClickListener);
		changeLoadedState(true, false);
		isNeedLocation=getIntent().getBooleanExtra("ISNEEDLOCATION", false);
		if(isNeedLocation){
			String locationC= "定位城市: 正在定位";
			city_Location.setText(locationC);
			// Registers this page for readLocation and readAddrResult; the located name becomes
			// usable only after readAddrResult succeeds.
			MLocationManager.getInstance(this).openLocationListener(this);
		}else {
			city_Location.setVisibility(View.GONE);
		}
	}

	/**
	 * 本地已保存城市数据时先从本地读取，读取为空或失败再向服务器请求；
	 * 本地没有城市数据时直接向服务器请求。
	 */
	@Override
	public synchronized void initData() {
		// saveCityData sets this flag after the first time the adapter ends up holding cities, so
		// later visits take the CitySearchAction path.
		boolean cityContained = getSharedPreferences("system_config", MODE_APPEND).getBoolean("CITY_UPDATED", false);
		final Map<String, Object> cityParams = new HashMap<String, Object>();
		// The same hot=1 parameter map is reused for the fallback request.
		cityParams.put("hot", "1");
		if (cityContained) {
			ActionController.post(this, CitySearchAction.class, cityParams, new IBaseAction.IFinishCallBack() {
				@Override
				public void onFinish(Map<String, Object> resultMap) {
					final Object object = resultMap.get("CITY_LIST");
					if (object != null) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// An empty list is treated like a missing one and falls back to
								// the CityRequestAction request.
								if (((List)object).size() == 0){
									cityRequest(cityParams);
								} else {
									changeLoadedState(false, false);
									mCityListParent.setVisibility(View.VISIBLE);
									showLetterList();
									mCityAdapter.setSectionAdapter((List<City>)object);
								}
							}
						});
					} else {
						cityRequest(cityParams);
					}
				}
				
				@Override
				public void onFailure(int resourceID) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							// The error panel is shown and the fallback request starts at once; if
							// that request succeeds, its onFinish hides the panel again.
							changeLoadedState(false, true);
							cityRequest(cityParams);
						}
					});
				}
			}, true);
		} else {
			cityRequest(cityParams);
		}
	}
	
	/**
	 * 向服务器请求城市数据，包含热门地区
	 * @param cityParams : 请求参数
	 */
	private void cityRequest(Map<String, Object> cityParams){
		ActionController.post(this, CityRequestAction.class, cityParams, new IBaseAction.IFinishCallBack() {
			@Override
			public void onFinish(Map<String, Object> resultMap) {
				// A missing CITY_LIST posts nothing, so the loading panel stays visible.
				final Object object = resultMap.get("CITY_LIST");
				if (object != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							changeLoadedState(false, false);
							mCityListParent.setVisibility(View.VISIBLE);
							showLetterList();
							mCityAdapter.setSectionAdapter((List<City>)object);
						}
					});
				}
			}
			
			@Override
			public void onFailure(int resourceID) {
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						changeLoadedState(false, true);
					}
				});
			}
		}, true);
	}

	private AdapterView.OnItemClickListener mCityListItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			City city = (City) mCityAdapter.getItem(position);
		    // The choice is stored globally, broadcast, and also returned to the caller as the
		    // CITY result before the page closes.
		    AppApplication.instance.setCityData(city.getName(), city.getId());
		    Intent intent=new Intent();
		    intent.setAction("com.raldero.city.changed");
		    sendBroadcast(intent);
		    setResult(RESULT_OK, new Intent().putExtra("CITY", city));
		    finish();
		}
	};

    //	销毁页面，并保存城市数据
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCityAdapter.removeOverlay();
		// Runs after removeOverlay, while the adapter still holds the list to save.
		saveCityData();
	}
	
	/**
	 * 本地尚未保存城市数据时，标记并保存当前的城市数据。
	 */
	private void saveCityData(){
		SharedPreferences sharedPreferences = getSharedPreferences("system_config", MODE_APPEND);
		boolean cityContained = sharedPreferences.getBoolean("CITY_UPDATED", false);
		final List<City> mCitys = mCityAdapter.getDate();
		// For example, on a first visit the flag is false; if the list holds 300 cities, the flag
		// is set and the list posted once. Every later destroy skips this because the flag is
		// already true.
		if (!cityContained && mCitys != null && mCitys.size() > 0 ) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("CITY_UPDATED", true);
			// The flag is committed before the save request, so it stays set even if the request
			// fails.
			editor.commit();
			final Map<String, Object> cityParams = new HashMap<String, Object>();
			cityParams.put("CITY_LIST", mCitys);
			ActionController.post(this, CityRequestAction.class, cityParams, new IBaseAction.IFinishCallBack() {
				@Override
				public void onFinish(Map<String, Object> resultMap) {
					
				}
				
				@Override
				public void onFailure(int resourceID) {
					
				}
			}, true);
		}
	}
	
	private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			changeLoadedState(true, false);
			// Reload repeats all of initData, including the CITY_UPDATED check and the fallback
			// chain.
			initData();
		}
	};
	
	private void changeLoadedState(boolean showloading, boolean showError) {
		if (mLoadingC == null) {
			mLoadingC = (LinearLayout)findViewById(R.id.loadingC);
		}
		if (mLoadingError == null) {
			mLoadingError = (LinearLayout)findViewById(R.id.loadingError);
			mLoadingError.setOnClickListener(mReloadClickListener);
		}
		mLoadingC.setVisibility(showloading ? View.VISIBLE : View.GONE);
		mLoadingError.setVisibility(showError ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * 显示字母索引列表
	 */
	private void showLetterList() {
		mCityAdapter.initParams(mCityList, true);
		MLetterView letterListView = (MLetterView)this.findViewById(R.id.MyLetterListView01);
		// Twenty-seven entries: one section before A, then all twenty-six letters.
		String[] INDEX = {"热", "A", "B", "C", "D", "E", "F", "G", "H",
				"I", "J", "K", "L",
				"M", "N", "O", "P", "Q", "R", "S",
				"T", "U", "V",
				"W", "X", "Y", "Z" };
		// The letter view forwards touches to the adapter, which acts as the touching-letter
		// listener.
		letterListView.setINDEXINDICATOR(INDEX);
		letterListView.setVisibility(View.VISIBLE);
		letterListView.setOnTouchingLetterChangedListener(mCityAdapter);
	}
	/**
	 * 城市定位
	 */
	private View.OnClickListener mLocationClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//得到城市名称
			if (!HOUtils.isEmpty(cityName)) {
				// The broadcast goes out only when a listed city matches. The page finishes either
				// way without setting a result.
				if(setCity(cityName)){
				     Intent intent=new Intent();
				     intent.setAction("com.raldero.city.changed");
				     sendBroadcast(intent);
				}
				finish();
			}
		}
	};
	//在城市列表中查找与定位城市名匹配的城市并设为当前城市
	private boolean setCity(String cityname){
		boolean flag=false;
		List<City> cityList= mCityAdapter.getDate();
		// With no loaded cities no match is possible, so the located name is ignored.
		if(mCityAdapter.getDate()==null||mCityAdapter.getDate().size()==0){
			return flag;
		}
		for (int i = 0; i < cityList.size(); i++) {
			City city = cityList.get(i);
			String city_name = city.getName();
			String city_id = city.getId();
			// Matches by substring in either direction, and the first match in list order wins.
			// For example, a located name "Harbin City" matches a list entry "Harbin".
			if (cityname.contains(city_name)||city_name.contains(cityname)) {
				AppApplication.instance.setCityData(city_name, city_id);
				flag=true;
				break;
			}
		}
		return flag;
	}
	@Override
	public void readLocation(BDLocation location) {
		 // Coordinates are stored as strings, made with String.valueOf on the raw doubles.
		 AppApplication.instance.setLongitude(String.valueOf(location.getLongitude()));
		 AppApplication.instance.setmLatitude(String.valueOf(location.getLatitude()));
	}
	@Override
	public void readAddrResult(MKAddrInfo res, int error) {
		// Only error 0 updates the name; on any other code the label keeps its placeholder text.
		if (error == 0) {
			cityName=res.addressComponents.city;
			city_Location.setText("定位城市: "+cityName);
		}
	}
}
