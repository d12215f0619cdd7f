/*
 * Binds series quotes into the shared info row: the title, the quote and guide prices through
 * price(), and the dealer with the time passed through DateUtil.getDay.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.Hq;

import java.util.List;

import lc.smart.android.util.DateUtil;

/**
 * 车系行情列表：报价标题、经销商和日期。
 */
public class HqAdapter extends InfoRowAdapter<Hq> {

	public HqAdapter(Context context, List<Hq> hqList) {
		super(context, hqList);
	}

	@Override
	protected void bind(View row, Hq hq, int position) {
		setTitle(row, hq.getTitle());
		setText(row, "报价：" + price(hq.getPrice()) + "  指导价：" + price(hq.getGuidePrice()));
		// HqListAdapter shows the raw time here instead.
		setExtra(row, hq.getDealerName() + "  " + DateUtil.getDay(hq.getTime()));
	}
}
