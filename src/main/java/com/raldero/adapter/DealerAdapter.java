/*
 * Binds dealers into the shared info row. The mode is fixed at construction: with no selected list
 * the row shows a 拨打 button tagged with the dealer, and with a selected list it shows a tick or
 * cross and the whole row takes the click.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.DealerInfor;

import java.util.List;

/**
 * 经销商列表：简称、地址、最低报价，右侧"拨打"按钮（tag 为经销商）交给设置的监听器。给了已选列表
 * 时为多选：每行显示勾选框，点击行交给监听器。
 */
public class DealerAdapter extends InfoRowAdapter<DealerInfor> {
	private final List<DealerInfor> selectedDealers;
	private View.OnClickListener clickListener;

	public DealerAdapter(Context context, List<DealerInfor> dealers) {
		// Single-choice mode: the selected list is null.
		this(context, dealers, null);
	}

	public DealerAdapter(Context context, List<DealerInfor> dealers, List<DealerInfor> selectedDealers) {
		super(context, dealers);
		this.selectedDealers = selectedDealers;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	protected void bind(View row, DealerInfor dealer, int position) {
		setTitle(row, dealer.getDealerShortName());
		setText(row, dealer.getCompanyAddress());
		// price() turns a missing or zero minimum into 暂无.
		setExtra(row, "最低价：" + price(dealer.getMinPRICE()) + "  电话：" + dealer.getSalePhone());
		if (selectedDealers != null) {
			// contains uses DealerInfor.equals, so the selected list must hold objects equal to
			// the listed ones.
			setChecked(row, selectedDealers.contains(dealer));
			row.setOnClickListener(clickListener);
		} else {
			setButton(row, "拨打", clickListener);
		}
	}
}
