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
import com.raldero.bean.CarSerie;

import java.util.List;

/**
 * 品牌下的车系列表，按厂商排列：每个厂商的第一个车系上方显示厂商名称。
 */
public class BrandSeriesAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<CarSerie> carSeries;

	public BrandSeriesAdapter(Context context, List<CarSerie> carSeries) {
		this.inflater = LayoutInflater.from(context);
		this.carSeries = carSeries;
	}

	@Override
	public int getCount() {
		return carSeries.size();
	}

	@Override
	public Object getItem(int position) {
		return carSeries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_brand_series, parent, false);
		}
		CarSerie carSerie = carSeries.get(position);
		TextView companyView = (TextView) convertView.findViewById(R.id.item_brand_series_company);
		// A row opens a new maker group when its maker differs from the row before.
		if (position == 0 || carSeries.get(position - 1).getCompanyId() != carSerie.getCompanyId()) {
			companyView.setVisibility(View.VISIBLE);
			companyView.setText(carSerie.getCompanyName());
		} else {
			companyView.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.item_brand_series_name)).setText(carSerie.getName());
		((TextView) convertView.findViewById(R.id.item_brand_series_price)).setText("指导价：" + carSerie.getGuidePrice() + "万");
		ImageLoader.getInstance().displayImage(carSerie.getImagePath(),
				(ImageView) convertView.findViewById(R.id.item_brand_series_image));
		return convertView;
	}
}
