/*
 * Shows exterior, interior and detail photo counts for one model, each tile with its first photo
 * as a thumbnail. Requests run one at a time: initData asks for exterior pictures, and after
 * handlePictures fills a tile it sends a message, and handleMessage then requests the next type,
 * ending after details. A failed request also calls handlePictures with null, so the chain goes on
 * and that tile shows its empty tip. The fetched lists stay in fields, and toPictureDetailPage
 * opens PicturePage with the list of the tapped tile.
 */
package com.raldero;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.action.PictureRequest2Action;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.base.IBaseAction;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Models;
import com.raldero.data.Picture;
import com.raldero.utils.C;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片
 */
public class ModelsPicturePage extends BasePage  {
	/**
	 * These type codes are sent as pType. handlePictures and handleMessage match them by
	 * reference, so callers must pass these constants rather than equal strings.
	 */
	public static final String PICTURE_EXTERIOR = "A";
	public static final String PICTURE_INTERIOR = "B";
	public static final String PICTURE_DETAIL = "C";
	
	private View mPictureExteriorCountTip;
	private FrameLayout mPictureExterior;
	private TextView mPictureExteriorCount;
	
	private View mPictureInteriorCountTip;
	private FrameLayout mPictureInterior;
	private TextView mPictureInteriorCount;
	
	private View mPictureDetailCountTip;
	private FrameLayout mPictureDetail;
	private TextView mPictureDetailCount;
	
	/**
	 * Computed once when the class loads. Width is half the screen width less 30, and height keeps
	 * a 4:3 ratio; a width of 720 gives 360 - 30 = 330 and 330 * 3 / 4 = 247 with integer
	 * division.
	 */
	private static final int TEMP_W = (C.getScreenWidth() >> 1) - 30;
	private static final int TEMP_H = TEMP_W * 3 / 4;
	
	private Models mModels;
	private String seriesId;
	private ArrayList<Picture> mExteriors;
	private ArrayList<Picture> mInteriors;
	private ArrayList<Picture> mDetails;

	@Override
	public void initUI() {
		setContentView(R.layout.models_picture_page);

		mPictureExterior = (FrameLayout) findViewById(R.id.picture_exterior);
		((View) mPictureExterior.getParent()).setLayoutParams(new LinearLayout.LayoutParams(TEMP_W, TEMP_H));
		mPictureExteriorCount = (TextView) findViewById(R.id.picture_exterior_count);
		mPictureExteriorCountTip = findViewById(R.id.picture_exterior_count_tip);
		// Empty tips start hidden and are shown only when a type comes back with no pictures.
		mPictureExteriorCountTip.setVisibility(View.INVISIBLE);

		mPictureInterior = (FrameLayout) findViewById(R.id.picture_interior);
		((View) mPictureInterior.getParent()).setLayoutParams(new LinearLayout.LayoutParams(TEMP_W, TEMP_H));
		mPictureInteriorCount = (TextView) findViewById(R.id.picture_interior_count);
		mPictureInteriorCountTip = findViewById(R.id.picture_interior_count_tip);
		mPictureInteriorCountTip.setVisibility(View.INVISIBLE);

		mPictureDetail = (FrameLayout) findViewById(R.id.picture_detail);
		((View) mPictureDetail.getParent()).setLayoutParams(new LinearLayout.LayoutParams(TEMP_W, TEMP_H));
		mPictureDetailCount = (TextView) findViewById(R.id.picture_detail_count);
		mPictureDetailCountTip = findViewById(R.id.picture_detail_count_tip);
		mPictureDetailCountTip.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initData() {
		mModels = getIntent().getParcelableExtra("MODELS");
		// Without a model there is nothing to request, so the page closes before any request is
		// sent.
		if (mModels == null) {
			finish();
			return;
		}
		seriesId = getIntent().getStringExtra("SERIES_ID");
		requestPictures(ModelsPicturePage.PICTURE_EXTERIOR);
	}

	private void requestPictures(final String pictureType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("modelId", mModels.getId());
		params.put("seriesId", seriesId);
		params.put("pType", pictureType);
		// The callbacks capture pictureType, so each result is routed back to the tile it was
		// requested for.
		ActionController.post(this, PictureRequest2Action.class, params,
				new IBaseAction.IDefaultCallBack() {

					@Override
					public void onStart() {
					}

					@Override
					public void onFinish(final Map<String, Object> resultMap) {
						// The entry is cast without a check; a missing entry reaches
						// handlePictures as null and counts as zero.
						final Object object = resultMap.get("PICTURES");
						mHandler.post(new Runnable() {

							@SuppressWarnings("unchecked")
							@Override
							public void run() {
								handlePictures((ArrayList<Picture>) object,
										pictureType);
							}
						});
					}

					@Override
					public void onFailure(final int resourceID) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								showToast(resourceID);
								// The null list marks this type as empty and still moves the chain
								// on to the next type.
								handlePictures(null, pictureType);
							}
						});
					}
				}, true);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		// Any message whose obj is not the interior constant requests details.
		if (msg.obj == PICTURE_INTERIOR) {
			requestPictures(PICTURE_INTERIOR);
		} else {
			requestPictures(PICTURE_DETAIL);
		}
	}

	private void handlePictures(final ArrayList<Picture> mPictures,
			final String pictureType) {
		if (pictureType == ModelsPicturePage.PICTURE_EXTERIOR) {
			// 查看车外观信息
			mExteriors = mPictures;
			// A null list and an empty list both give 0; otherwise the size is used, so 5 pictures
			// put "5" in the count label.
			int count = (mExteriors == null || mExteriors.isEmpty()) ? 0 : mExteriors.size();
			if (count > 0) {
				((View) mPictureExteriorCount.getParent()).setVisibility(View.VISIBLE);
				mPictureExteriorCount.setText(String.valueOf(count));
				// Only the first picture's big image is loaded, and the tag lets the callback
				// ignore a drawable for a path no longer set on the tile.
				final String imagePath = mExteriors.get(0).getBigPicture();
				mPictureExterior.setTag(imagePath);
				ImageLoader.getInstance().loadDrawable(imagePath,
						new ImageLoader.OnImageLoadListener() {
							@Override
							public void onImageLoaded(Drawable drawable, String imageNewPath) {
								final String imagePath = (String) mPictureExterior.getTag();
								if (!HOUtils.isEmpty(imagePath) && imagePath.equals(imageNewPath)) {
									mPictureExterior.setBackgroundDrawable(drawable);
								}
							}
						});
			} else {
				mPictureExteriorCountTip.setVisibility(View.VISIBLE);
			}
			// 外观加载完后再请求内饰
			Message msg = new Message();
			msg.obj = ModelsPicturePage.PICTURE_INTERIOR;
			// Going through mHandler instead of calling requestPictures directly starts the next
			// request from handleMessage after this handling returns.
			mHandler.sendMessage(msg);
		} else if (pictureType == ModelsPicturePage.PICTURE_INTERIOR) {
			// 查看车内饰信息
			mInteriors = mPictures;
			int count = (mInteriors == null || mInteriors.isEmpty()) ? 0 : mInteriors.size();
			if (count > 0) {
				((View) mPictureInteriorCount.getParent()).setVisibility(View.VISIBLE);
				mPictureInteriorCount.setText(String.valueOf(count));
				final String imagePath = mInteriors.get(0).getBigPicture();
				mPictureInterior.setTag(imagePath);
				ImageLoader.getInstance().loadDrawable(imagePath, new ImageLoader.OnImageLoadListener() {
							@Override
							public void onImageLoaded(Drawable drawable, String imageNewPath) {
								final String imagePath = (String) mPictureInterior.getTag();
								if (!HOUtils.isEmpty(imagePath)&& imagePath.equals(imageNewPath)) {
									mPictureInterior.setBackgroundDrawable(drawable);
								}
							}
						});
			} else {
				mPictureInteriorCountTip.setVisibility(View.VISIBLE);
			}
			// 内饰加载完后再请求细节
			Message msg = new Message();
			msg.obj = ModelsPicturePage.PICTURE_DETAIL;
			mHandler.sendMessage(msg);
		} else {
			// 查看车细节信息
			mDetails = mPictures;
			int count = (mDetails == null || mDetails.isEmpty()) ? 0 : mDetails.size();
			if (count > 0) {
				((View) mPictureDetailCount.getParent()).setVisibility(View.VISIBLE);
				mPictureDetailCount.setText(String.valueOf(count));
				final String imagePath = mDetails.get(0).getBigPicture();
				mPictureDetail.setTag(imagePath);
				ImageLoader.getInstance().loadDrawable(imagePath, new ImageLoader.OnImageLoadListener() {
							@Override
							public void onImageLoaded(Drawable drawable, String imageNewPath) {
								final String imagePath = (String) mPictureDetail.getTag();
								if (!HOUtils.isEmpty(imagePath) && imagePath.equals(imageNewPath)) {
									mPictureDetail.setBackgroundDrawable(drawable);
								}
							}
						});
			} else {
				// Detail is the last type, so no further message is sent.
				mPictureDetailCountTip.setVisibility(View.VISIBLE);
			}
		}
	}

	public void toPictureDetailPage(View v) {
		int vId = v.getId();
		ArrayList<Picture> pictures = null;
		String title = "标题";
		Intent toIntent = new Intent(this, PicturePage.class);

		// A known tile whose list is still null returns silently. An unknown view id falls through
		// to the check below with no pictures.
		switch (vId) {
		case R.id.picture_exterior:
			if (mExteriors != null) {
				title = "外观";
				pictures = mExteriors;
				break;
			}
			return;
		case R.id.picture_interior:
			if (mInteriors != null) {
				title = "内饰";
				pictures = mInteriors;
				break;
			}
			return;
		case R.id.picture_detail:
			if (mDetails != null) {
				title = "细节";
				pictures = mDetails;
				break;
			}
			return;
		default:
			break;
		}

		// A list that was fetched but is empty, or no list at all, shows a toast instead of
		// opening the gallery.
		if (pictures == null || pictures.size() <= 0) {
			showToast("暂无对应图片");
			return;
		}

		// The tile's title is sent under CARS_NAME along with its picture list.
		toIntent.putExtra("CARS_NAME", title);
		toIntent.putExtra("PICTURES", pictures);
		startActivity(toIntent);
	}
}
