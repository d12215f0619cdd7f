/*
 * Binds nearby dealers into the shared info row, adding the distance after the brands when there
 * is one. Each row has a 拨打 button that carries the dealer as its tag.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;

import com.raldero.bean.DealerInfor;

import java.util.List;

/**
 * 附近4S店列表：简称、地址、主营品牌和距离，右侧"拨打"按钮（tag 为经销商）交给设置的监听器。
 */
public class DealerAdapter2 extends InfoRowAdapter<DealerInfor> {
	private View.OnClickListener buttonClickListener;

	public DealerAdapter2(Context context, List<DealerInfor> dealers) {
		super(context, dealers);
	}

	public void setButtonClickListener(View.OnClickListener listener) {
		this.buttonClickListener = listener;
	}

	@Override
	protected void bind(View row, DealerInfor dealer, int position) {
		setTitle(row, dealer.getDealerShortName());
		setText(row, dealer.getCompanyAddress());
		// Example: a distance of "350" adds "  350米", while null or "" adds nothing.
		String distance = dealer.getDistance() == null || "".equals(dealer.getDistance()) ? "" : "  " + dealer.getDistance() + "米";
		setExtra(row, dealer.getBrandList() + distance);
		setButton(row, "拨打", buttonClickListener);
	}
}
