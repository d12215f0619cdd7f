package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldero.R;
import com.raldero.bean.BuyCarCutPriceItem;

import java.util.List;

/**
 * 降价列表：车型、优惠价与指导价、降了多少，以及报价的经销商和时间。
 */
public class CutPriceAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<BuyCarCutPriceItem> items;

	public CutPriceAdapter(Context context, List<BuyCarCutPriceItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cut_price, parent, false);
		}
		BuyCarCutPriceItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.item_cut_name)).setText(item.getSeriesName() + " " + item.getName());
		((TextView) convertView.findViewById(R.id.item_cut_price)).setText(
				"优惠价：" + item.getPrice() + "万  指导价：" + item.getGuidePrice() + "万");
		((TextView) convertView.findViewById(R.id.item_cut_down)).setText("降" + item.getCutPrice() + "万");
		((TextView) convertView.findViewById(R.id.item_cut_dealer)).setText(item.getDealerName() + "  " + item.getTime());
		ImageLoader.getInstance().displayImage(item.getImagePath(),
				(ImageView) convertView.findViewById(R.id.item_cut_image));
		return convertView;
	}
}
