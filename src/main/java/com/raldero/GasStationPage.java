package com.raldero;

import android.app.Activity;
import android.os.Bundle;

/**
 * GasStationPage:加油站
 *
 */
public class GasStationPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}

	/**
	 * Not an Activity callback; onCreate calls it to set the layout.
	 */
	public void initUI() {
		setContentView(R.layout.gas_station_page);
	}

}
