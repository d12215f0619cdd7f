/*
 * Binds a series' dealers into the shared info row: name, address, and a line with the lowest
 * price (or 暂无) and the phone number.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.DealerInfor;

import java.util.List;

/**
 * 车系的全部经销商列表：简称、地址、最低报价和电话。
 */
public class DealerListAdapter extends InfoRowAdapter<DealerInfor> {

	public DealerListAdapter(Context context, List<DealerInfor> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, DealerInfor item, int position) {
		setTitle(row, item.getDealerShortName());
		setText(row, item.getCompanyAddress());
		setExtra(row, "最低价：" + price(item.getMinPRICE()) + "  电话：" + item.getSalePhone());
	}
}
