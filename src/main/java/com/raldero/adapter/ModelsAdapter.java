/*
 * Lists car models grouped by year, showing a year header only where the year changes. Each row
 * also shows the model name, the company price and a lowest dealer price. setDate supplies the
 * list, and grouping only works when models with equal years are adjacent in it. The header suffix
 * is read once from resources in the constructor.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Models;

import java.util.List;

/**
 * 车款列表扩展
 * 
 */
public class ModelsAdapter extends BaseAdapter {
	private List<Models> mModelsList;
	private LayoutInflater mLayoutInflater;
	/**
	 * Text appended after the year in each header, loaded from models_section_text.
	 */
	private String mSection;

	public ModelsAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
		mSection = context.getResources().getString(R.string.models_section_text);
	}

	@Override
	public int getCount() {
		return mModelsList == null ? 0 : mModelsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mModelsList == null ? null : mModelsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.models_list_item_page, null);
		}

		LinearLayout itemView = (LinearLayout) convertView
				.findViewById(R.id.item);
		// The first three rows always get the middle background. From index 3 on, only the last
		// row gets the bottom style; for example, with 6 models only row 5 does.
		if (position <= 2) {
			itemView.setBackgroundResource(R.drawable.car_compare_table_middle_selector);
		} else {
			if (position == mModelsList.size() - 1) {
				itemView.setBackgroundResource(R.drawable.car_compare_table_middle_bottom_selector);
			} else {
				itemView.setBackgroundResource(R.drawable.car_compare_table_middle_selector);
			}
		}

		Models models = mModelsList.get(position);
		LinearLayout titleView = (LinearLayout) convertView
				.findViewById(R.id.title);
		// Row 0 always opens a header. Later rows show one only when their year differs from the
		// row above, so years 2020, 2020, 2021 give headers on rows 0 and 2. Otherwise the header
		// is hidden explicitly, because a recycled row may still show one.
		if (position == 0) {
			setYear(titleView, models.getYearName());
		} else {
			String preYear = mModelsList.get(position - 1).getYearName();
			String curYear = models.getYearName();
			if (!preYear.equals(curYear)) {
				setYear(titleView, curYear);
			} else {
				titleView.setVisibility(View.GONE);
			}
		}

		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		nameView.setText(models.getName());

		TextView companyPriceView = (TextView) convertView
				.findViewById(R.id.companyPrice);
		companyPriceView.setText(HOUtils.checkPrice(models.getCompanyPrice()));

		TextView fourSPriceView = (TextView) convertView
				.findViewById(R.id.fourSPrice);
		// A null or "0" price means there is no dealer price, so a find-dealer tip is shown. "0.0"
		// does not match and goes through the formatting path below.
		if (models.getMinPrice() == null || "0".equals(models.getMinPrice())) {
			fourSPriceView
					.setText(R.string.find_dealer_tip2);
		} else {
			String minPrice = "";
			// Cuts the price at its first dot to drop the decimal part. For example, "15.80"
			// becomes "15", is passed through checkPrice, and then has "起" appended.
			if (models.getMinPrice().indexOf(".") != -1) {
				minPrice = models.getMinPrice().substring(0,
						models.getMinPrice().indexOf("."));
			} else {
				minPrice = models.getMinPrice();
			}
			fourSPriceView.setText(HOUtils.checkPrice(minPrice)+ "起");
		}

		return convertView;
	}

	private void setYear(LinearLayout titleView, String year) {
		titleView.setVisibility(View.VISIBLE);
		TextView yearView = (TextView) titleView.findViewById(R.id.year);
		// String.valueOf turns a null year into the text "null" instead of failing.
		yearView.setText(new StringBuilder(String.valueOf(year)).append(mSection).toString());
	}

	public void setDate(List<Models> modelsList) {
		mModelsList = modelsList;
		notifyDataSetChanged();
	}
}
