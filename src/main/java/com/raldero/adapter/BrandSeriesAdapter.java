/*
 * Binds series rows through ListRowAdapter and shows the maker name only on the first row of each
 * run of equal company ids. The list must already be grouped by maker, because the header test
 * only compares neighbouring rows.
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
 * 品牌下的车系列表，按厂商排列：每个厂商的第一个车系上方显示厂商名称。
 */
public class BrandSeriesAdapter extends ListRowAdapter<CarSerie> {

	public BrandSeriesAdapter(Context context, List<CarSerie> carSeries) {
		super(context, carSeries, R.layout.item_brand_series);
	}

	@Override
	protected void bind(View convertView, CarSerie carSerie, int position) {
		TextView companyView = (TextView) convertView.findViewById(R.id.item_brand_series_company);
		// A row opens a new maker group when its maker differs from the row before.
		if (position == 0 || items.get(position - 1).getCompanyId() != carSerie.getCompanyId()) {
			// For example, company ids 5, 5, 8 show headers on rows 0 and 2. Visibility is set in
			// both branches because recycled rows keep their previous state.
			companyView.setVisibility(View.VISIBLE);
			companyView.setText(carSerie.getCompanyName());
		} else {
			companyView.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.item_brand_series_name)).setText(carSerie.getName());
		((TextView) convertView.findViewById(R.id.item_brand_series_price)).setText("指导价：" + carSerie.getGuidePrice() + "万");
		ImageLoader.getInstance().displayImage(carSerie.getImagePath(),
				(ImageView) convertView.findViewById(R.id.item_brand_series_image));
	}
}
