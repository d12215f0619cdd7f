/*
 * Hands PKActivity.yearFilter to the shared FilterButtonClickListener by reading and writing it
 * through filter and setFilter.
 */
package com.raldero;

/**
 * A year of the filter is chosen, or chosen again to clear it. The chosen button is marked; the filter applies when the popup's button is pressed.
 */
class YearClickListener extends FilterButtonClickListener {
	private final PKActivity activity;

	YearClickListener(PKActivity activity) {
		super("");
		this.activity = activity;
	}

	@Override
	String filter() {
		return activity.yearFilter;
	}

	@Override
	void setFilter(String value) {
		activity.yearFilter = value;
	}
}
