/*
 * Shows a grid of pictures whose images load asynchronously, plus one trailing "more" tile unless
 * it is hidden. addDate appends pages of pictures to an internal list and refreshes the view.
 * getCount adds one extra position for the tile when mHideStatus is false, and getView draws the
 * tile when the position equals the list size. Each image view is tagged with the path it should
 * show, and the load callback applies a drawable only while the tag still matches, so a recycled
 * view does not get another row's picture.
 */
package com.raldero.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Picture;
import com.raldero.utils.C;

import java.util.ArrayList;
import java.util.List;

/**图库适配器**/
public class PictureAdapter extends BaseAdapter{

	private LayoutInflater mLayoutInflater;
	
	private ArrayList<Picture> mPictureList = new ArrayList<Picture>();
	/**
	 * Tile width is half the screen width minus 30 px and height three quarters of that; a 720 px
	 * screen gives 330 by 247 after integer division.
	 */
	private static final int VIEWW = (C.getScreenWidth()>>1)-30; 
	private static final int VIEWH = VIEWW*3/4;
	private boolean mHideStatus = false;
	
	public PictureAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		// Ten pictures give 11 positions with the more tile and 10 without it; an empty list gives
		// 0, so the tile never appears alone.
		return HOUtils.isEmpty(mPictureList)?0:(mHideStatus?mPictureList.size():(mPictureList.size()+1));
	}

	public Object getItem(int postion) {
		return HOUtils.isEmpty(mPictureList)?null:mPictureList.get(postion);
	}

	public long getItemId(int postion) {
		return postion;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.picture_list_item_page, null);
		}
		convertView.setTag(position);
		
		View numberParent = convertView.findViewById(R.id.numberC);
		numberParent.setVisibility(View.VISIBLE);
		
		if(!mHideStatus&&position==mPictureList.size()){
			ImageView image = (ImageView)convertView.findViewById(R.id.image);
			// A non-path tag makes any pending load callback for this view see a mismatch and drop
			// its drawable.
			image.setTag("more_pics_selector");
			image.setImageDrawable(null);
			image.setBackgroundDrawable(null);
			
			((View)image.getParent()).setLayoutParams(new FrameLayout.LayoutParams(VIEWW,VIEWH));
			image.setBackgroundResource(R.drawable.image_collection_show_more);
			numberParent.setVisibility(View.GONE);
		}else{
			Picture picture = mPictureList.get(position);
			final ImageView image = (ImageView)convertView.findViewById(R.id.image);
			
			((View)image.getParent()).setLayoutParams(new FrameLayout.LayoutParams(VIEWW,VIEWH));
			image.setBackgroundDrawable(null);
			
			final String imagePath = picture.getBigPicture();
			image.setTag(imagePath);
			
			if(!HOUtils.isEmpty(imagePath)){
				ImageLoader.getInstance().loadDrawable(imagePath, new ImageLoader.OnImageLoadListener() {
					
					@Override
					public void onImageLoaded(Drawable drawable, String imageNewPath) {
						String imagePath = (String)image.getTag();
						if(!HOUtils.isEmpty(imagePath)&&imagePath.equals(imageNewPath)){
							image.setBackgroundDrawable(drawable);
						}
					}
				});
			}
			TextView numberView = (TextView)convertView.findViewById(R.id.number);
			// Numbers shown are 1-based.
			numberView.setText(String.valueOf(position+1));
		}
		return convertView;
	}
	
	/**
	 * No refresh is sent here, so the count changes only once the list is next notified, for
	 * example by addDate.
	 */
	public void setHideStatus(boolean hideStatus){
		mHideStatus = hideStatus;
	}

	public void addDate(List<Picture> pictureList) {
		mPictureList.addAll(pictureList);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy, so caller changes show on the next refresh.
	 */
	public ArrayList<Picture> getData() {
		return mPictureList;
	}
}
