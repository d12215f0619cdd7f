/*
 * Adapts a list of saved car models to rows with name, price, image, a compare checkbox and a
 * delete button. Two flags, set by updateCompareStratus and updateEditingStatus, show or hide the
 * checkbox and the delete button on every row after a refresh. All rows share the caller's click
 * listeners, and each clicked view carries its row position as an Integer tag so the listener can
 * find the model. removeItem and setDate change the list and refresh it.
 */
package com.raldero.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Models;

import java.util.List;

/**
 * 车型收藏
 */
public class CollectionAdapter extends BaseAdapter {

	/**
	 * When true, each row shows its delete button.
	 */
	private boolean isEditingStatus = false;
	/**
	 * When true, each row shows its compare checkbox container.
	 */
	private boolean isCommpareStatus = false;
	private List<Models> mCollectionList;
	private LayoutInflater mLayoutInflater;
	private View.OnClickListener DelClickListener;
	private View.OnClickListener CommpareClickListener;

	public CollectionAdapter(Context context, View.OnClickListener DelClickListener,
			View.OnClickListener CommpareClickListener) {
		this.DelClickListener = DelClickListener;
		this.CommpareClickListener = CommpareClickListener;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mCollectionList == null ? 0 : mCollectionList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCollectionList == null ? null : mCollectionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.collection_list_item_page, null);
		}
		Models models = mCollectionList.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.model_name);
		// Series name and model name joined by a space.
		nameView.setText(models.getSeriesName() + " " + models.getName());

		TextView companyPriceView = (TextView) convertView.findViewById(R.id.model_price);
		// The price text goes through HOUtils.checkPrice before display.
		companyPriceView.setText(HOUtils.checkPrice(models.getCompanyPrice()));

		final ImageView imageView = (ImageView) convertView.findViewById(R.id.model_image);
		// Resets the image to the border placeholder, so a recycled row does not keep the previous
		// image while the new one loads.
		imageView.setBackgroundResource(R.drawable.logo_border);
		String imagePath = models.getImage();
		// The tag ties the asynchronous result to this path; callbacks for a path the view no
		// longer holds are ignored.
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

		ImageView mCheckBox = (ImageView) convertView.findViewById(R.id.checkbox);
		((View) mCheckBox.getParent()).setVisibility(isCommpareStatus ? View.VISIBLE : View.GONE);
		// The selected look comes from the model's own flag, so the compare listener must update
		// that flag and refresh for the image to change.
		mCheckBox.setBackgroundResource(models.isAddCommpared() ? R.drawable.checkbox_select : R.drawable.checkbox);
		// Position tags are reset on every bind because recycled views move between positions.
		mCheckBox.setTag(Integer.valueOf(position));
		mCheckBox.setOnClickListener(CommpareClickListener);

		View mDelBtn = convertView.findViewById(R.id.collection_del_btn);
		mDelBtn.setVisibility(!isEditingStatus ? View.GONE : View.VISIBLE);
		mDelBtn.setTag(Integer.valueOf(position));
		mDelBtn.setOnClickListener(DelClickListener);
		return convertView;
	}

	public void updateCompareStratus(boolean isCommpareStatus) {
		this.isCommpareStatus = isCommpareStatus;
		notifyDataSetChanged();
	}

	public void updateEditingStatus(boolean isEditingStatus) {
		this.isEditingStatus = isEditingStatus;
		notifyDataSetChanged();
	}

	public void removeItem(Models mModels) {
		// Removes by equals on the model. The list passed to setDate is changed too, as it is the
		// same object.
		mCollectionList.remove(mModels);
		notifyDataSetChanged();
	}

	public void setDate(List<Models> collectionList) {
		mCollectionList = collectionList;
		notifyDataSetChanged();
	}
}
