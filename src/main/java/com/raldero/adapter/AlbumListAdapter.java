/*
 * Feeds albums into a list widget; each row shows a 1-based number, the album name and an image
 * loaded asynchronously through ImageLoader. Rows are recycled, so getView clears the image and
 * tags the view with its path, and the load callback only applies a drawable whose path still
 * matches. setDate appends to the backing list, and getData exposes that same live list.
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
import com.raldero.data.Album;

import java.util.ArrayList;

public class AlbumListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private ArrayList<Album> mAlbumList = new ArrayList<Album>();

	public AlbumListAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return HOUtils.isEmpty(mAlbumList) ? 0 : mAlbumList.size();
	}

	@Override
	public Object getItem(int position) {
		return HOUtils.isEmpty(mAlbumList) ? null : mAlbumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.album_list_item_page, null);
		}
		
		convertView.setTag(Integer.valueOf(position));
		(convertView.findViewById(R.id.image_parent)).setBackgroundResource(R.drawable.album_backgroundh);
		Album alubm = mAlbumList.get(position);

		final ImageView imageView = ((ImageView) convertView
				.findViewById(R.id.image));
		// Clears the recycled row's old picture, so it does not linger while loading or when the
		// path is empty.
		imageView.setBackgroundDrawable(null);
		String imagePath = alubm.getImagePath();
		imageView.setTag(imagePath);
		if (!HOUtils.isEmpty(imagePath)) {
			ImageLoader.getInstance().loadDrawable(imagePath,
					new ImageLoader.OnImageLoadListener() {

						@Override
						public void onImageLoaded(Drawable drawable,
								String imageNewPath) {
							String imagePath = (String) imageView.getTag();
							// By now the view may show another album; comparing the tag with the
							// loaded path discards results meant for an earlier row.
							if (!HOUtils.isEmpty(imagePath)
									&& imagePath.equals(imageNewPath)) {
								imageView.setBackgroundDrawable(drawable);
							}
						}
					});
		}

		TextView numberView = (TextView) convertView.findViewById(R.id.number);
		// Positions are 0-based, so position 0 shows as 1.
		numberView.setText(String.valueOf(position + 1));

		TextView titleView = (TextView) convertView.findViewById(R.id.title);
		titleView.setText(alubm.getAlbumName());

		return convertView;
	}

	public void setDate(ArrayList<Album> albumList) {

		// Appends rather than replaces: calling this twice with the same list shows every album
		// twice.
		mAlbumList.addAll(albumList);
		notifyDataSetChanged();
	}

	public ArrayList<Album> getData() {
		return mAlbumList;
	}
}
