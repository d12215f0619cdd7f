/*
 * Binds the shared filter button logic to PKActivity's displacementFilter, with "全部" as the value
 * that clears the filter just like a second tap does.
 */
package com.raldero;

/**
 * A displacement of the filter is chosen ("全部" for any), or chosen again to clear it. The chosen button is marked; the filter applies when the popup's button is pressed.
 */
class DisplacementClickListener extends FilterButtonClickListener {
	private final PKActivity activity;

	DisplacementClickListener(PKActivity activity) {
		super("全部");
		this.activity = activity;
	}

	@Override
	String filter() {
		return activity.displacementFilter;
	}

	@Override
	void setFilter(String value) {
		activity.displacementFilter = value;
	}
}
