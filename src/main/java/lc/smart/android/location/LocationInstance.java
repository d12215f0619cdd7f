/*
 * Reads the last known position from the enabled provider that best fits the criteria, stores its
 * latitude and longitude, and prints diagnostics to standard output. getLatestLocation gets the
 * LocationManager, asks getLocationProvicerCriteria for the requirements, and goes on only when a
 * cached fix exists. It then prints the fix time as two-digit hex fields and dumps a six-byte
 * buffer in hex. The listener field only prints a word on each callback.
 */
package lc.smart.android.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取地理位置
 *
 */
public class LocationInstance {
	private double mLatitude;
	
	private double mLongitude;
	
	private Context context;
	
	public LocationInstance(Context context) {
		this.context = context;
	}
	
	LocationListener ll = new LocationListener() {
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			System.out.println("statuschanged");
		}
		
		@Override
		public void onProviderEnabled(String provider) {
			System.out.println("Enabled");
		}
		
		@Override
		public void onProviderDisabled(String provider) {
			System.out.println("disabled");
		}
		
		@Override
		public void onLocationChanged(Location location) {
			System.out.println("changed");
		}
	};
	
	private LocationManager mLocationManager;
	
	public void getLatestLocation(){
		mLocationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		// getBestProvider with true considers only enabled providers; getLastKnownLocation returns
		// a cached fix without waiting, so the result can be null when none exists.
		Location mLocation = mLocationManager.getLastKnownLocation(mLocationManager.getBestProvider(getLocationProvicerCriteria(), true));
		if(mLocation != null){
			mLatitude = mLocation.getLatitude();
			mLongitude = mLocation.getLongitude();
			
			String hexStr[];
			
			byte buffer[] = new byte[6];	
			/**
			 * date int
			 */
			String date = new SimpleDateFormat("yy-MM-dd-HH-mm-ss").format(new Date(mLocation.getTime())).toString();
			// Splits the fix time into six fields, year through second; each is turned into hex
			// and padded to two digits, so second 45 becomes 2d.
			String dateint[] = date.split("-");
			for(int i =0; i< dateint.length;i++){
				dateint[i] = Integer.toHexString(Integer.valueOf(dateint[i]));
				if(dateint[i].length()<2){
					dateint[i] = "0"+dateint[i];
				}
				System.out.print(dateint[i]+" ");
			}
			System.out.println();
			System.out.println("--------------以16进制打印");

			for(int j = 0; j < buffer.length; j++){
				if(j%16 == 0){
					System.out.println();
				}
				hexStr = new String[6];
				// toHexString sign-extends a negative byte to eight digits (-85 gives FFFFFFAB),
				// so substring(6) keeps the last two; values below 16 get a leading zero instead.
				hexStr[j] = Integer.toHexString((int) buffer[j]).toUpperCase();
				if(hexStr[j].length()>3){
					System.out.print(hexStr[j].substring(6));
				}else if(hexStr[j].length()< 2){
					System.out.print("0"+hexStr[j]);
				}else{
					System.out.print(hexStr[j]);
				}
				System.out.print(" ");
			
			}
			System.out.println();
		}
	}
	
	/**
	 * Builds the requirements passed to getBestProvider in getLatestLocation: fine accuracy,
	 * altitude, bearing and speed, no cost, and any power use.
	 */
	public Criteria getLocationProvicerCriteria(){
		Criteria criteria =new Criteria();
        //不要求功耗
        criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
        //设置需要海拔信息
        criteria.setAltitudeRequired(true);
        //设置需要方向信息
        criteria.setBearingRequired(true);
        //设置需要速度信息
        criteria.setSpeedRequired(true);
        //不允许产生费用
        criteria.setCostAllowed(false);
        //设置精度要求，该值是Criteria类里面的静态属性值
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        return criteria;
	}
	
}
