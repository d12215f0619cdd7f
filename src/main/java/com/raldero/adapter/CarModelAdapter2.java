/*
 * Binds dealer rows through InfoRowAdapter, formats the dealer's minimum price through price, and
 * shares one inquiry-button listener across all rows.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.DealerInfor;

import java.util.List;

/**
 * 车型详情中的经销商列表：简称、地址、该车型的报价，右侧"询价"按钮（tag 为经销商）交给设置的监听器。
 */
public class CarModelAdapter2 extends InfoRowAdapter<DealerInfor> {
	private View.OnClickListener clickListener;

	public CarModelAdapter2(Context context, List<DealerInfor> dealers) {
		super(context, dealers);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	protected void bind(View row, DealerInfor dealer, int position) {
		setTitle(row, dealer.getDealerShortName());
		setText(row, dealer.getCompanyAddress());
		setExtra(row, "报价：" + price(dealer.getMinPRICE()));
		// The listener is read on each bind, so call setOnClickListener before the list is drawn
		// to reach every row.
		setButton(row, "询价", clickListener);
	}
}
