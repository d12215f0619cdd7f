/*
 * The tab's view id must equal its page index, which is passed to the pager and the tab marking.
 */
package com.raldero;

import android.view.View;

/**
 * A category tab of the pictures turns the pager to its page (the tab's id is its index).
 */
class ShowImageTabClickListener implements View.OnClickListener {
	private final ShowImageActivity activity;

	ShowImageTabClickListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tab id outside the pages makes the pager settle on the nearest page.
		activity.viewPager.setCurrentItem(v.getId());
		activity.selectTab(v.getId());
	}
}
