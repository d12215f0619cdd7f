/*
 * Binds each BuyCarAfford into the shared InfoRowAdapter row. Both prices are formatted through
 * price, and the compare button is wired to whatever listener was set.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.BuyCarAfford;

import java.util.List;

/**
 * 价位相近的车型列表：图片、品牌车系、车型名称和价格，右侧"对比"按钮交给设置的监听器。
 */
public class BuyCarAffordAdapter extends InfoRowAdapter<BuyCarAfford> {
	private View.OnClickListener clickListener;

	/** Listener of each row's "对比" button, whose tag is the row's model. */
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
	public BuyCarAffordAdapter(Context context, List<BuyCarAfford> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, BuyCarAfford item, int position) {
		setImage(row, item.getImgPath());
		setTitle(row, item.getBrand() + " " + item.getSeriesName());
		setText(row, item.getName());
		setExtra(row, "指导价：" + price(item.getPrice()) + "  最低价：" + price(item.getMinPrice()));
		// The listener is read on each bind, so setting it before the list is shown covers every
		// row.
		setButton(row, "对比", clickListener);
	}
}
