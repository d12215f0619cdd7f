/*
 * Adapts a list of filtered car series to rows grouped under company headers, each showing the
 * series image, name and model count. setData replaces the list and refreshes the view. getView
 * compares each row's company ID with the previous row's to decide whether to show the header, so
 * rows of one company must be adjacent. Images load asynchronously and are applied only if the
 * view's tag still holds the requested path.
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
import com.raldero.data.FilterCars;

import java.util.List;

public class CarsFilterResultAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<FilterCars> mFilterCarsList;

	public CarsFilterResultAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mFilterCarsList == null ? 0 : mFilterCarsList.size();
	}

	public Object getItem(int position) {
		return mFilterCarsList == null ? null : mFilterCarsList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.cars_filter_item_page, null);
		}
		FilterCars filterCars = mFilterCarsList.get(position);
		LinearLayout titleView = (LinearLayout) convertView.findViewById(R.id.title);
		// The header shows on row 0 and wherever the company ID changes, and is hidden explicitly
		// otherwise because the view may be recycled from a header row. IDs of earlier rows must
		// be non-null, since equals is called on them.
		if (position == 0) {
			setCompanyName(titleView, filterCars.getCompanyName());
		} else {
			String preCompanyID = mFilterCarsList.get(position - 1).getCompanyId();
			String curCompanyID = filterCars.getCompanyId();
			if (!preCompanyID.equals(curCompanyID)) {
				setCompanyName(titleView, filterCars.getCompanyName());
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
		final ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		// Clears any image from a recycled view, so a row with no path, or one still loading, does
		// not show the previous row's picture.
		imageView.setBackgroundDrawable(null);
		String imagePath = filterCars.getSeriesImagePath();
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
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		nameView.setText(filterCars.getSeriesName());

		TextView modelsSum = (TextView) convertView.findViewById(R.id.modelsSum);
		// Shows the count in parentheses followed by a fixed suffix, e.g. count 5 gives "(5款车型)".
		modelsSum.setText("(" + filterCars.getCount() + "款车型)");

		return convertView;
	}

	private void setCompanyName(LinearLayout titleView, String companyName) {
		titleView.setVisibility(View.VISIBLE);
		// In this layout the company name goes into the shortName view.
		TextView companyNameView = (TextView) titleView.findViewById(R.id.shortName);
		companyNameView.setText(companyName);
	}

	public void setData(List<FilterCars> filterCarsList) {
		mFilterCarsList = filterCarsList;
		notifyDataSetChanged();
	}

}
