/*
 * Shows one thumbnail per ImagePath in a grid. Each cell is tagged with its Integer position, so
 * the shared click listener can look up the picture in the list it passed in.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldero.R;
import com.raldero.bean.ImagePath;

import java.util.List;

/**
 * 图片网格：每格一张缩略图，以其序号为 tag，点击交给设置的监听器。
 */
public class ImageGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<ImagePath> imagePaths;
	private View.OnClickListener itemClickListener;

	public ImageGridAdapter(Context context, List<ImagePath> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
	}

	public void setItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public int getCount() {
		// The list is read live, so a change to it shows after the caller notifies.
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item_image_grid layout must have an ImageView as its root, or this cast fails.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
		}
		// The placeholder goes in first so a recycled cell doesn't show the previous picture while
		// the new one loads.
		imageView.setImageResource(R.drawable.ic_car_series);
		ImageLoader.getInstance().displayImage(imagePaths.get(position).getImagePath(), imageView);
		// An Integer tag: the listener gets the position here, not the ImagePath.
		imageView.setTag(position);
		imageView.setOnClickListener(itemClickListener);
		return imageView;
	}
}
