/*
 * Binds series rows through ListRowAdapter and tags each row with its CarSerie, so one shared
 * listener can tell rows apart. Both listener setters write the same field. setCarSeries just
 * calls setSeriesList, which swaps the list and redraws.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldero.R;
import com.raldero.bean.CarSerie;

import java.util.List;

/**
 * 车系列表：图片、名称、指导价和行情。每行以其车系为 tag，点击交给设置的监听器。
 */
public class CarSeriesAdapter extends ListRowAdapter<CarSerie> {
	private View.OnClickListener seriesClickListener;

	public CarSeriesAdapter(Context context, List<CarSerie> carSeries) {
		super(context, carSeries, R.layout.item_car_series);
	}

	public void setOnSeriesClickListener(View.OnClickListener listener) {
		this.seriesClickListener = listener;
	}

	public void setOnItemViewClickListener(View.OnClickListener listener) {
		this.seriesClickListener = listener;
	}

	public void setSeriesList(List<CarSerie> carSeries) {
		this.items = carSeries;
		notifyDataSetChanged();
	}

	public void setCarSeries(List<CarSerie> carSeries) {
		setSeriesList(carSeries);
	}

	@Override
	public int getCount() {
		// A null list from setSeriesList gives zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	protected void bind(View convertView, CarSerie carSerie, int position) {
		((TextView) convertView.findViewById(R.id.item_series_name)).setText(carSerie.getName());
		((TextView) convertView.findViewById(R.id.item_series_price)).setText(
				carSerie.getGuidePrice() == null ? "" : "指导价：" + carSerie.getGuidePrice() + "万");
		TextView hqView = (TextView) convertView.findViewById(R.id.item_series_hq);
		// The market line is hidden for a null or empty hq and shown otherwise. It is set both
		// ways because rows are recycled.
		if (carSerie.getHq() == null || "".equals(carSerie.getHq())) {
			hqView.setVisibility(View.GONE);
		} else {
			hqView.setVisibility(View.VISIBLE);
			hqView.setText(carSerie.getHq());
		}
		ImageLoader.getInstance().displayImage(carSerie.getImagePath(),
				(ImageView) convertView.findViewById(R.id.item_series_image));
		convertView.setTag(carSerie);
		// The listener is set on every bind, even when it is null, so a listener changed later
		// takes effect as rows rebind.
		convertView.setOnClickListener(seriesClickListener);
	}
}
