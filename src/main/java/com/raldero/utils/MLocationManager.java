/*
 * Wraps the Baidu location SDK as a process-wide singleton that takes a position fix and turns it
 * into an address. getInstance stores the Context and creates the instance, and
 * openLocationListener then starts a LocationClient polling every 5000 ms. Each fix updates
 * locData, goes to the caller's listener and starts a reverse-geocode search. When the address
 * arrives it is passed on too, and closeLocation stops the client, after which further fixes are
 * ignored.
 */
package com.raldero.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.raldero.application.AppApplication;

public class MLocationManager implements MKSearchListener {


	private static MLocationManager mSingleton = null;
	private static MKSearch mSearch = null;
	/**
	 * Overwritten by each getInstance call and used when openLocationListener builds the
	 * LocationClient.
	 */
	private static Context mContext = null;
	private MLocationListener listener;
	private LocationClient mLocClient;
	private LocationData locData = null;
	private MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Set by closeLocation and cleared by openLocationListener; onReceiveLocation drops fixes
	 * while it is true.
	 */
	boolean isLocationClientStop = false;

	private MLocationManager() {
	}

	/**
	 * Returns true both when the instance already exists and when it was just created; it returns
	 * false only if construction threw.
	 */
	public static synchronized boolean init() {
		if (mSingleton != null) {

		} else {
			try {
				mSingleton = new MLocationManager();
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	// 初始化检索并反查当前位置的地址
	private void initMkSearch() {
		// A fresh MKSearch is made on each fix with this object as its listener, so
		// onGetAddrResult receives the address.
		mSearch = new MKSearch();
		mSearch.init(AppApplication.mBMapManager, this);
		if (locData != null) {
			// Coordinates go from degrees to integer microdegrees, e.g. latitude 39.915 becomes
			// 39915000.
			mSearch.reverseGeocode(new GeoPoint(
					(int) (locData.latitude * 1E6),
					(int) (locData.longitude * 1E6)));
		}
	}

	public static void exit() {
		if (mSingleton != null) {
			mSingleton.closeLocation();
			mSingleton = null;
		}
	}

	public static final synchronized MLocationManager getInstance(
			Context context) {
		mContext = context;
		if (mSingleton == null) {
			init();
		}
		return mSingleton;
	}

	/*****
	 * 
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// locData is only created in openLocationListener, so fixes are expected only after
			// that call.
			if (location == null || isLocationClientStop)
				return;
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			locData.accuracy = location.getRadius();
			locData.direction = location.getDerect();
			if (listener != null) {
				listener.readLocation(location);
			}
			initMkSearch();
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	public void openLocationListener(MLocationListener listener) {
		this.listener = listener;
		isLocationClientStop = false;
		if (mLocClient != null)
			mLocClient.stop();
		// Any earlier client is stopped and replaced and locData is reset, so calling this again
		// restarts location for the new listener.
		mLocClient = new LocationClient(mContext);
		
		locData = new LocationData();
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	public void closeLocation() {
		if (mLocClient != null)
			mLocClient.stop();
		isLocationClientStop = true;
		mSearch=null;
	}

	public interface MLocationListener {
		void readLocation(BDLocation bdLocation);

		void readAddrResult(MKAddrInfo res, int error);

	}

	@Override
	public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
		if (listener != null) {
			listener.readAddrResult(arg0, arg1);
		}
		// Stopping here ends location as soon as the first address result arrives.
		closeLocation();
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

	}

	@Override
	public void onGetPoiDetailSearchResult(int arg0, int arg1) {

	}

	@Override
	public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

	}

}
