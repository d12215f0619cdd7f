/*
 * Hosts a single PKFragment in the pk_list_container view. initUI sets the layout, and initData
 * places the fragment before calling the base initData.
 */
package com.raldero;

import android.support.v4.app.FragmentManager;

import com.raldero.common.base.RaldeRoBaseActivity;
import com.raldero.fragments.PKFragment;

import lc.smart.android.helper.DebugHelper;

/**
 * <p>车型对比Activity
 */
public class PKListActivity extends RaldeRoBaseActivity {

	public static final String TAG = PKListActivity.class.getName();

	/**
	 * Method setDefaultFragment.
	 *
	 */
	private void setDefaultFragment() {
		DebugHelper.v(TAG, "setDefaultFragment called!");
		FragmentManager fgManager = getSupportFragmentManager();
		PKFragment pkFragment = new PKFragment(this);
		// replace swaps out any fragment already in the container. commitAllowingStateLoss commits
		// even after state has been saved, accepting that the change may not survive a restore.
		fgManager.beginTransaction().replace(R.id.pk_list_container,
				pkFragment).commitAllowingStateLoss();
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	public void initData() {
		setDefaultFragment();
		super.initData();
	}

	@Override
	public void initUI() {
		setContentView(R.layout.pk_list);
		super.initUI();
	}
}
