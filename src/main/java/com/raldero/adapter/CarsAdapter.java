/*
 * Adapts a flat list of car series to list rows grouped under company headers. The list comes in
 * one of two ways: directly through setData, or through setData2, which flattens nested search
 * results. Once setData2 has run, getView compares company names instead of company IDs when
 * grouping. A row shows a header only when its company differs from the row above, so rows of one
 * company must be adjacent to share a single header. Row images load asynchronously and are
 * applied only while the view's tag still holds the requested path.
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
import com.raldero.data.SearchResultData;
import com.raldero.data.SearchResultDatas;

import java.util.ArrayList;
import java.util.List;

public class CarsAdapter extends BaseAdapter {

	/**
	 * Null until setData or setData2 is called; getCount reports zero meanwhile.
	 */
	private List<Cars> mCarsList;
	private LayoutInflater mLayoutInflater;
	/**
	 * Non-null only after setData2; its presence switches getView from comparing company IDs to
	 * comparing company names.
	 */
	private List<SearchResultDatas> mCompanyResults;

	public CarsAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mCarsList == null ? 0 : mCarsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCarsList == null ? null : mCarsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.cars_list_item_page, null);
		}
		Cars cars = mCarsList.get(position);
		LinearLayout titleView = (LinearLayout) convertView.findViewById(R.id.title);
		// The first row always gets a header; later rows compare with the row just above, e.g. IDs
		// "A","A","B" give headers on rows 0 and 2 only. The header is hidden explicitly in the
		// else branches because a recycled view may still show one.
		if (position == 0) {
			setCompanyName(titleView, cars.getCompanyName());
		} else if (mCompanyResults == null) {
			String preCompanyID = mCarsList.get(position - 1).getCompanyID();
			String curCompanyID = cars.getCompanyID();
			if (!preCompanyID.equals(curCompanyID)) {
				setCompanyName(titleView, cars.getCompanyName());
			} else {
				titleView.setVisibility(View.GONE);
			}
		} else {
			String preCompanyName = mCarsList.get(position - 1).getCompanyName();
			String curCompanyName = cars.getCompanyName();
			if (!preCompanyName.equals(curCompanyName)) {
				setCompanyName(titleView, cars.getCompanyName());
			} else {
				titleView.setVisibility(View.GONE);
			}
		}

		final ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		imageView.setBackgroundResource(R.drawable.img_border);
		String imagePath = cars.getImage();
		// The tag records which path this view wants now, so a recycled view's earlier request is
		// ignored when its callback sees a different tag.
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
		nameView.setText(cars.getSeriesName());

		TextView companyPriceView = (TextView) convertView.findViewById(R.id.companyPrice);
		companyPriceView.setText(cars.getCompanyPrice());
		return convertView;
	}

	private void setCompanyName(LinearLayout titleView, String companyName) {
		titleView.setVisibility(View.VISIBLE);
		TextView companyNameView = (TextView) titleView.findViewById(R.id.companyName);
		companyNameView.setText(companyName);
	}

	public void setData(List<Cars> carsList) {
		mCarsList = carsList;
		notifyDataSetChanged();
	}

	public void setData2(Object resultObejct) {
		// Unchecked cast: the argument must be a List of SearchResultDatas.
		mCompanyResults = (List<SearchResultDatas>) resultObejct;

		// Builds a new list by concatenating every SearchResultData's cars in order, which keeps
		// the grouping order of the results for the header logic in getView.
		mCarsList = new ArrayList<Cars>();
		for (int i = 0; i < mCompanyResults.size(); i++) {
			SearchResultDatas searchDatas = mCompanyResults.get(i);
			List<SearchResultData> temp = searchDatas.getSearchResultData();
			for (int j = 0; j < temp.size(); j++) {
				mCarsList.addAll(temp.get(j).getCars());
			}
		}
		notifyDataSetChanged();
	}
}
