/*
 * Shows each keyword string as one simple_list_item_1 row.
 */
package com.raldero.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 搜索页的关键字列表：历史记录或联网提示，每行一个关键字。
 */
public class KeyHistoryAdapter extends ArrayAdapter<String> {

	public KeyHistoryAdapter(Context context, List<String> keys) {
		super(context, android.R.layout.simple_list_item_1, keys);
	}
}
