/*
 * Gives the shared filter button logic read and write access to the activity's gearboxFilter.
 */
package com.raldero;

/**
 * A gearbox of the filter is chosen ("不限" for any), or chosen again to clear it. The chosen button is marked; the filter applies when the popup's button is pressed.
 */
class SpeedBoxClickListener extends FilterButtonClickListener {
	private final PKActivity activity;

	SpeedBoxClickListener(PKActivity activity) {
		// "不限" is passed as this filter's "any gearbox" value.
		super("不限");
		this.activity = activity;
	}

	@Override
	String filter() {
		return activity.gearboxFilter;
	}

	@Override
	void setFilter(String value) {
		// Only the stored value changes; the table is filtered later by the popup's confirm
		// button.
		activity.gearboxFilter = value;
	}
}
