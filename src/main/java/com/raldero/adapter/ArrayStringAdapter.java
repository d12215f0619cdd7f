/*
 * Wraps ArrayAdapter with the platform's stock spinner layouts, both for the closed item and for
 * the drop-down list.
 */
package com.raldero.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter of fixed text choices.
 */
public class ArrayStringAdapter extends ArrayAdapter<String> {

	public ArrayStringAdapter(Context context, String[] items) {
		super(context, android.R.layout.simple_spinner_item, items);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
