/*
 * Supplies a pager with fragments taken straight from a list given at construction: page n is the
 * list's element n, and the page count is the list's size.
 */
package com.raldero.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 车型滑动页的适配器
 */

public class CarLevelFragmentPagerAdapter extends FragmentPagerAdapter {
	private static final String tag = CarLevelFragmentPagerAdapter.class
			.getName();

	private List<Fragment> fragments;

	public CarLevelFragmentPagerAdapter(FragmentManager fragmentManager,
			List<Fragment> _fragments) {
		super(fragmentManager);
		// Keeps the caller's list, not a copy, so later changes to that list show up in getItem
		// and getCount.
		this.fragments = _fragments;
	}

	@Override
	public Fragment getItem(int arg0) {
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
