/*
 * Binds series rows through InfoRowAdapter, attaching the row listener only when one was set.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.CarSerie;

import java.util.List;

/**
 * 车系列表：图片、名称、指导价和行情。
 */
public class CarSerieAdapter extends InfoRowAdapter<CarSerie> {
	private View.OnClickListener clickListener;

	/** Listener of a tap on a row, whose tag is the row's series. */
	public void setOnClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
	public CarSerieAdapter(Context context, List<CarSerie> items) {
		super(context, items);
	}

	@Override
	protected void bind(View row, CarSerie item, int position) {
		setImage(row, item.getImagePath());
		setTitle(row, item.getName());
		setText(row, "指导价：" + item.getGuidePrice() + "万");
		// The whole row takes the listener rather than a button.
		if (clickListener != null) {
			row.setOnClickListener(clickListener);
		}
		// The hq line is set only when it is non-null and non-empty, so an empty string never
		// reaches setExtra.
		if (item.getHq() != null && !"".equals(item.getHq())) {
			setExtra(row, item.getHq());
		}
	}
}
