/*
 * Fragment pager adapter that reports zero pages and returns null for every position, so a pager
 * using it shows no fragments.
 */
package com.raldero.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class RaldeRoFragmentPagerAdapter extends FragmentPagerAdapter {
	private static final String tag = RaldeRoFragmentPagerAdapter.class
			.getName();

	public RaldeRoFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int arg0) {
		return null;
	}

	@Override
	public int getCount() {
		return 0;
	}

}
