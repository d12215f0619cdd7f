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
 * 车系列表：图片、名称、指导价和行情。每行以其车系为 tag，点击交给设置的监听器。
 */
public class CarSeriesAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private List<CarSerie> carSeries;
	private View.OnClickListener seriesClickListener;

	public CarSeriesAdapter(Context context, List<CarSerie> carSeries) {
		this.inflater = LayoutInflater.from(context);
		this.carSeries = carSeries;
	}

	public void setOnSeriesClickListener(View.OnClickListener listener) {
		this.seriesClickListener = listener;
	}

	public void setOnItemViewClickListener(View.OnClickListener listener) {
		this.seriesClickListener = listener;
	}

	public void setSeriesList(List<CarSerie> carSeries) {
		this.carSeries = carSeries;
		notifyDataSetChanged();
	}

	public void setCarSeries(List<CarSerie> carSeries) {
		setSeriesList(carSeries);
	}

	@Override
	public int getCount() {
		return carSeries == null ? 0 : carSeries.size();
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
			convertView = inflater.inflate(R.layout.item_car_series, parent, false);
		}
		CarSerie carSerie = carSeries.get(position);
		((TextView) convertView.findViewById(R.id.item_series_name)).setText(carSerie.getName());
		((TextView) convertView.findViewById(R.id.item_series_price)).setText(
				carSerie.getGuidePrice() == null ? "" : "指导价：" + carSerie.getGuidePrice() + "万");
		TextView hqView = (TextView) convertView.findViewById(R.id.item_series_hq);
		if (carSerie.getHq() == null || "".equals(carSerie.getHq())) {
			hqView.setVisibility(View.GONE);
		} else {
			hqView.setVisibility(View.VISIBLE);
			hqView.setText(carSerie.getHq());
		}
		ImageLoader.getInstance().displayImage(carSerie.getImagePath(),
				(ImageView) convertView.findViewById(R.id.item_series_image));
		convertView.setTag(carSerie);
		convertView.setOnClickListener(seriesClickListener);
		return convertView;
	}
}
