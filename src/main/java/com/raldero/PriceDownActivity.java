/*
 * Shows price-drop information by placing one PriceDownFragment in the price_down_container view,
 * done from initUI right after the layout is set.
 */
package com.raldero;

import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.fragments.PriceDownFragment;

import lc.smart.android.helper.DebugHelper;

/**
 * 降价信息Activity
 */
public class PriceDownActivity extends RaldeRoBaseActivity {

	private static final String TAG = PriceDownActivity.class.getName();
	private FragmentManager fragmentManager;
	private PriceDownFragment priceDownFragment;

	/**
	 * Method loadPriceDown.
	 * 
	 */
	public void loadPriceDown() {
		DebugHelper.v(TAG, "loadPriceDown called!");
		// The fragment is created once and reused, so later calls put the same instance back into
		// the container.
		if (priceDownFragment == null) {
			priceDownFragment = new PriceDownFragment(this);
		}
		fragmentManager.beginTransaction()
				.replace(R.id.price_down_container, priceDownFragment)
				.commitAllowingStateLoss();
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.initUI();
		setContentView(R.layout.price_down);
		// fragmentManager must be assigned before loadPriceDown, which uses it at once.
		fragmentManager = getSupportFragmentManager();
		loadPriceDown();
	}

}
