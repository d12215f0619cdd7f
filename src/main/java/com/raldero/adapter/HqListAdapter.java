/*
 * Binds a series' full list of quotes into the shared info row, like HqAdapter but showing the
 * time string exactly as received.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.Hq;

import java.util.List;

/**
 * 车系的全部行情列表：报价标题、经销商和日期。
 */
public class HqListAdapter extends InfoRowAdapter<Hq> {

	public HqListAdapter(Context context, List<Hq> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, Hq item, int position) {
		setTitle(row, item.getTitle());
		setText(row, "报价：" + price(item.getPrice()) + "  指导价：" + price(item.getGuidePrice()));
		setExtra(row, item.getDealerName() + "  " + item.getTime());
	}
}
