/*
 * Holds the toggle and the marking shared by the compare filters; subclasses only say where the
 * value lives.
 */
package com.raldero;

import android.view.View;
import android.view.ViewGroup;

/**
 * A button of one of the compare screen's filters is chosen (anyValue for any), or chosen again to
 * clear it. The chosen button is marked; the filter applies when the popup's button is pressed.
 */
abstract class FilterButtonClickListener implements View.OnClickListener {
	private final String anyValue;

	FilterButtonClickListener(String anyValue) {
		this.anyValue = anyValue;
	}

	/** The filter's value now ("" for none). */
	abstract String filter();

	abstract void setFilter(String value);

	@Override
	public void onClick(View v) {
		// The tag must be a non-null String value, or the cast or equals fails.
		String value = (String) v.getTag();
		// Example: with filter "1.6L", tapping "1.6L" clears it to "", tapping "2.0L" sets "2.0L",
		// and tapping the any-value clears it.
		boolean clear = value.equals(filter()) || value.equals(anyValue);
		setFilter(clear ? "" : value);
		// The buttons are in rows of four under one layout.
		ViewGroup rows = (ViewGroup) v.getParent().getParent();
		// Every button in every row is unmarked first, so at most one stays marked.
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				row.getChildAt(j).setBackgroundResource(0);
			}
		}
		if (!clear) {
			v.setBackgroundResource(R.drawable.selector_left_selected);
		}
	}
}
