package com.raldero;

import android.app.Activity;

/**
 * GasStationPage:加油站
 *
 */
public class GasStationPage extends Activity {

	/**
	 * Not an Activity callback; the layout is set only when something calls this method
	 * explicitly.
	 */
	public void initUI() {
		setContentView(R.layout.gas_station_page);
	}

}
