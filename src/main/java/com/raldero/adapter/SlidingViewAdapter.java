/*
 * Shows a mixed list of Cars and Models entries, each with an image, name, price and an optional
 * group heading. For Cars, a company-name heading appears on the first row and wherever the
 * company ID differs from the previous row's, so a company forms a single group only when its rows
 * are adjacent. Every Models row shows its series name as a heading. Images load through
 * ImageLoader, and the path tag on the image view lets the callback skip drawables meant for an
 * earlier row of a recycled view.
 */
package com.raldero.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Cars;
import com.raldero.data.Models;

import java.util.List;

public class SlidingViewAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<Object> mDataList;

	public SlidingViewAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	public Object getItem(int postion) {
		return mDataList == null ? null : mDataList.get(postion);
	}

	public long getItemId(int postion) {
		return postion;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.silding_car_list_item_page, null);
		}

		Object obj = mDataList.get(position);

		LinearLayout titleView = (LinearLayout) convertView.findViewById(R.id.title);
		final ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		TextView companyPriceView = (TextView) convertView.findViewById(R.id.companyPrice);
		TextView nameView = (TextView) convertView.findViewById(R.id.name);

		String imagePath = null;
		if (obj instanceof Cars) {
			Cars cars = (Cars) obj;

			if (position == 0) {
				this.setCompanyName(titleView, cars.getCompanyName());
			} else {
				// The previous entry is cast to Cars; company IDs A, A, B give headings on rows 0
				// and 2 only.
				String preCompanyID = ((Cars) mDataList.get(position - 1)).getCompanyID();
				String curCompanyID = cars.getCompanyID();

				if (!preCompanyID.equals(curCompanyID)) {
					this.setCompanyName(titleView, cars.getCompanyName());
				} else {
					titleView.setVisibility(View.GONE);
				}
			}
			nameView.setText(cars.getSeriesName());
			companyPriceView.setText(cars.getCompanyPrice());

			imagePath = cars.getImage();
		} else if (obj instanceof Models) {
			Models cars = (Models) obj;

			// Unlike Cars rows, every Models row gets a heading, even when consecutive rows share
			// a series.
			this.setCompanyName(titleView, cars.getSeriesName());

			nameView.setText(cars.getName());
			companyPriceView.setText(cars.getFourSPrice());

			imagePath = cars.getImage();
		}

		// Clears the old picture first, so a recycled view stays blank until the new drawable
		// arrives; entries of other types leave the path null and start no load.
		imageView.setBackgroundDrawable(null);
		imageView.setTag(imagePath);
		if (!HOUtils.isEmpty(imagePath)) {
			ImageLoader.getInstance().loadDrawable(imagePath, new ImageLoader.OnImageLoadListener() {

				@Override
				public void onImageLoaded(Drawable drawable, String imageNewPath) {
					String imagePath = (String) imageView.getTag();
					if (!HOUtils.isEmpty(imagePath) && imagePath.equals(imageNewPath)) {
						imageView.setBackgroundDrawable(drawable);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Forcing the heading visible is needed because a recycled row may have had it hidden.
	 */
	private void setCompanyName(LinearLayout titleView, String companyName) {
		titleView.setVisibility(View.VISIBLE);

		TextView companyNameView = (TextView) titleView.findViewById(R.id.companyName);
		companyNameView.setText(companyName);
	}

	public void setData(List<Object> carsList) {
		mDataList = carsList;
		notifyDataSetChanged();
	}
}
