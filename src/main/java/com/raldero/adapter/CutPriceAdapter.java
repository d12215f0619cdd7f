/*
 * Fills one item_cut_price row per cut-price offer through ListRowAdapter's bind. Each row shows
 * the series and model name, the offer and guide prices, the drop, the dealer and time, and starts
 * loading the model picture.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldero.R;
import com.raldero.bean.BuyCarCutPriceItem;

import java.util.List;

/**
 * 降价列表：车型、优惠价与指导价、降了多少，以及报价的经销商和时间。
 */
public class CutPriceAdapter extends ListRowAdapter<BuyCarCutPriceItem> {

	public CutPriceAdapter(Context context, List<BuyCarCutPriceItem> items) {
		super(context, items, R.layout.item_cut_price);
	}

	@Override
	protected void bind(View convertView, BuyCarCutPriceItem item, int position) {
		((TextView) convertView.findViewById(R.id.item_cut_name)).setText(item.getSeriesName() + " " + item.getName());
		((TextView) convertView.findViewById(R.id.item_cut_price)).setText(
				"优惠价：" + item.getPrice() + "万  指导价：" + item.getGuidePrice() + "万");
		((TextView) convertView.findViewById(R.id.item_cut_down)).setText("降" + item.getCutPrice() + "万");
		((TextView) convertView.findViewById(R.id.item_cut_dealer)).setText(item.getDealerName() + "  " + item.getTime());
		// Loading is asynchronous; the picture replaces whatever the image view shows when it
		// arrives.
		ImageLoader.getInstance().displayImage(item.getImagePath(),
				(ImageView) convertView.findViewById(R.id.item_cut_image));
	}
}
