/*
 * Shows a fixed list of ready-made views as pages. Each page object is the view itself: it is
 * added to the pager when instantiated and removed when destroyed.
 */
package com.raldero.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 滑动页的适配器
 */

public class RaldeRoPagerAdapter extends PagerAdapter {
	private static final String tag = RaldeRoPagerAdapter.class.getName();

	private List<View> views;

	public RaldeRoPagerAdapter(List<View> _views) {
		// The list is kept by reference, and instantiateItem and destroyItem look up views by the
		// same position in it.
		views = _views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The identity check works because instantiateItem returns the very view it added to the
		// container.
		return arg0 == arg1;
	}

}
