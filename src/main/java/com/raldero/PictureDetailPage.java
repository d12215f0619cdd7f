/*
 * Shows a swipeable gallery of large pictures above a strip of thumbnails, both fed from the
 * picture list and start index in the launching Intent. initUI wires the two galleries so that
 * each one's selection listener moves the other and updates the "n/total" counter.
 * curSelectPosition records the shown picture for downloadImage. Both adapters load images
 * asynchronously through ImageLoader and use view tags to drop results that arrive after a view
 * has been reused. Downloading posts a request action whose callbacks show and hide a progress
 * dialog through mHandler, and this is skipped once the page is destroyed.
 */
package com.raldero;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.action.PictureDownloadRequestAction;
import com.raldero.common.base.ActionController;
import com.raldero.common.base.BasePage;
import com.raldero.common.utils.HOUtils;
import com.raldero.common.utils.ImageLoader;
import com.raldero.data.Picture;
import com.raldero.utils.C;
import com.raldero.view.gallery.MAlbumView2;
import com.raldero.view.gallery.MGallery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片明细
 * 
 */
public class PictureDetailPage extends BasePage {

	/**
	 * Thumbnail strip; its selection moves the big gallery and the highlighted thumbnail.
	 */
	private MGallery mAlbumGallery;
	/**
	 * Large-picture gallery whose item views are MAlbumView2 instances built by BigImageAdapter;
	 * the zoom buttons act on its selected view.
	 */
	private MGallery mBigAlbumGallery;
	private TextView mCureentIndex;
	private List<Picture> mPictureList;
	protected ProgressDialog mProgressDialog;
	/**
	 * Reset on DOWN and set on MOVE, so the UP handler can tell a tap from a drag.
	 */
	private boolean isScroll = false;
	/**
	 * Thumbnail view currently highlighted, tagged with its position so that selecting the same
	 * item again keeps its background.
	 */
	private View tempSelectView = null;
	/**
	 * Index into mPictureList of the shown picture, read by downloadImage; it starts from the
	 * POSITION extra, or 0 when that extra is absent.
	 */
	private int curSelectPosition = -1;
	private View piectureDetailContent;
	private ImageView mZoomInButton;
	private ImageView mZoomOutButton;
	private View.OnClickListener mZoomOutButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			narrow();
		}
	};
	private View.OnClickListener mZoomInButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			enlarge();
		}
	};

	// 页面是否销毁
	private boolean isDestory = false;

	@Override
	public void initUI() {
		setContentView(R.layout.picture_detail_page);

		mZoomOutButton = (ImageView) findViewById(R.id.zoomOutButton);
		mZoomOutButton.setOnClickListener(mZoomOutButtonClickListener);
		mZoomInButton = (ImageView) findViewById(R.id.zoomInButton);
		mZoomInButton.setOnClickListener(mZoomInButtonClickListener);
		mCureentIndex = (TextView) findViewById(R.id.picture_cur_count);

		Intent intent = getIntent();
		mPictureList = intent.getParcelableArrayListExtra("PICTURES");
		Integer position = intent.getIntExtra("POSITION", 0);
		curSelectPosition = position;
		piectureDetailContent = findViewById(R.id.picture_detail_content);
		mBigAlbumGallery = (MGallery) findViewById(R.id.big_picture_gallery);
		// Full width and two thirds of screen height with integer division, e.g. a height of 1280
		// gives 2560/3 = 853.
		mBigAlbumGallery.setScreenWH(C.getScreenWidth(),C.getScreenHeight()*2/3);
		mBigAlbumGallery.setAdapter(new BigImageAdapter());
		// A DOWN then UP with no MOVE toggles the detail overlay; returning false leaves every
		// event to the gallery, so scrolling and flinging still work.
		mBigAlbumGallery.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					isScroll = false;
				} else if (action == MotionEvent.ACTION_MOVE) {
					isScroll = true;
				} else if (action == MotionEvent.ACTION_UP) {
					if (!isScroll) {
						boolean isShow = piectureDetailContent.getVisibility() == View.VISIBLE;
						piectureDetailContent.setVisibility(isShow ? View.INVISIBLE
								: View.VISIBLE);
					}
				}
				return false;
			}
		});
		mBigAlbumGallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							final View view, int position, long id) {
						// Item ids equal positions (see getItemId), so this compares with the
						// thumbnail gallery's selected index; once both galleries match, their
						// mutual setSelection calls stop echoing.
						if (position != mAlbumGallery.getSelectedItemId()) {
							mCureentIndex.setText((position + 1) + "/"
									+ mPictureList.size());
							mAlbumGallery.setSelection(position, true);
							curSelectPosition = position;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});

		mBigAlbumGallery.setSelection(position);

		mAlbumGallery = (MGallery) findViewById(R.id.picture_gallery);

		mAlbumGallery.setAdapter(new ImageAdapter());

		mAlbumGallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							final View view, int position, long id) {

						if (position != mBigAlbumGallery.getSelectedItemId()) {
							mCureentIndex.setText((position + 1) + "/"
									+ mPictureList.size());
							mBigAlbumGallery.setSelection(position, true);
							curSelectPosition = position;
						}
						// Clears the old highlight only when a different position is chosen; the
						// new view is then tagged with its position and highlighted.
						if (tempSelectView != null) {
							if (((Integer) tempSelectView.getTag()) != position) {
								tempSelectView
										.setBackgroundDrawable(null);
							}
						}
						tempSelectView = view;
						tempSelectView.setTag(position);
						tempSelectView
								.setBackgroundResource(R.drawable.thumbnail_select);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// The counter is set here directly because the listeners update it only when the two
		// galleries differ.
		mAlbumGallery.setSelection(position);
		mCureentIndex.setText((position + 1) + "/" + mPictureList.size());

	}

	/**
	 * 缩小图片
	 */
	private void narrow() {
		// Acts on whichever big view the gallery reports as selected; that view is null when
		// nothing is selected, e.g. for an empty list.
		MAlbumView2 mAlbumView = (MAlbumView2) mBigAlbumGallery.getSelectedView();
		if (mAlbumView != null) {
			mAlbumView.zoomOut();
		}
	}

	/**
	 * 放大图片
	 */
	private void enlarge() {
		MAlbumView2 mAlbumView = (MAlbumView2) mBigAlbumGallery.getSelectedView();
		if (mAlbumView != null) {
			mAlbumView.zoomIn();
		}
	}

	// 下载图片
	public void downloadImage(View v) {
		Picture temp = null;
		try {
			// An out-of-range index or a null list throws here; the exception is swallowed, so
			// temp stays null and the error toast is shown.
			temp = mPictureList.get(curSelectPosition);
		} catch (Exception e) {

		}
		if (temp == null) {
			showToast("图片异常,无法下载!");
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();

		// Maps the storage folder to the large picture's address; this map is the only input
		// handed to PictureDownloadRequestAction.
		params.put("/sdcard/RaldeRo/", temp.getBigPicture());

		// onStart shows the dialog, and both onFinish and onFailure hide it, so each started
		// download closes it once.
		ActionController.post(this, PictureDownloadRequestAction.class, params,
				new PictureDownloadRequestAction.IPictureDownloadCallBack() {
					@Override
					public void onStart() {
						showProgressDialog(
								R.string.picture_download_title_text,
								R.string.picture_download_content_text);
					}

					@Override
					public void onFinish() {
						showToast(getString(R.string.models_picture_download_success_text)
								+ "-"
								+ "/sdcard/RaldeRo/download/");
						hideProgressDialog();

					}

					@Override
					public void onFailure(int resourceID) {
						showToast(resourceID);
						hideProgressDialog();
					}
				}, true);

	}

	/**
	 * Inflates picture_detail_item views or reuses convertView, then loads each small picture with
	 * a placeholder background until its bitmap arrives.
	 */
	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPictureList == null ? 0 : mPictureList.size();
		}

		@Override
		public Object getItem(int position) {
			return mPictureList == null ? null : mPictureList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(PictureDetailPage.this).inflate(
						R.layout.picture_detail_item, null);
			}

			Picture picture = mPictureList.get(position);

			String mSmallPic = picture.getSmallPicture();

			final ImageView mImageView = (ImageView) convertView
					.findViewById(R.id.picture_detail_item);

			mImageView.setBackgroundResource(R.drawable.thumbnail_b);
			// Holds the address last requested for this view; the load callback compares it with
			// the delivered path so a reused view never shows a stale thumbnail.
			mImageView.setTag(mSmallPic);
			mImageView.setAdjustViewBounds(true);

			if (!HOUtils.isEmpty(mSmallPic)) {
				ImageLoader.getInstance().loadDrawable(mSmallPic,
						new ImageLoader.OnImageLoadListener() {
							@Override
							public void onImageLoaded(Drawable drawable,
									String imageNewPath) {
								String imagePath = (String) mImageView.getTag();

								if (!HOUtils.isEmpty(imagePath)
										&& imagePath.equals(imageNewPath)) {
									// The drawable is cast to BitmapDrawable, so the loader must
									// deliver one here.
									BitmapDrawable bd = (BitmapDrawable) drawable;
									Bitmap bmp = bd.getBitmap();

									// The placeholder is removed only once a real bitmap is set;
									// an empty address keeps it.
									mImageView.setBackgroundDrawable(null);

									mImageView.setImageBitmap(bmp);
								}
							}
						});
			}

			return convertView;
		}
	}

	/**
	 * Each item is an MAlbumView2 filling the gallery cell, reused when convertView is given and
	 * sized like the gallery to two thirds of screen height.
	 */
	private class BigImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPictureList == null ? 0 : mPictureList.size();
		}

		@Override
		public Object getItem(int position) {
			return mPictureList == null ? null : mPictureList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			Picture picture = mPictureList.get(position);

			final String mBigImagePath = picture.getBigPicture();

			final MAlbumView2 mImageViewTemp;

			if (convertView != null) {
				mImageViewTemp = (MAlbumView2) convertView;
			} else {
				mImageViewTemp = new MAlbumView2(
						PictureDetailPage.this);
				mImageViewTemp.setLayoutParams(new Gallery.LayoutParams(
						Gallery.LayoutParams.FILL_PARENT,
						Gallery.LayoutParams.FILL_PARENT));
				mImageViewTemp.setScreenWH(C.getScreenWidth(),C.getScreenHeight()*2/3);
			}

			final MAlbumView2 mImageView = mImageViewTemp;
			// The same tag check as the thumbnails applies; the background is cleared for reused
			// views.
			mImageView.setTag(mBigImagePath);
			mImageView.setBackgroundDrawable(null);
			if (!HOUtils.isEmpty(mBigImagePath)) {
				ImageLoader.getInstance().loadDrawable(mBigImagePath,
						new ImageLoader.OnImageLoadListener() {
							@Override
							public void onImageLoaded(Drawable drawable,
									String imageNewPath) {
								String imagePath = (String) mImageView.getTag();
								if (!HOUtils.isEmpty(imagePath)
										&& imagePath.equals(imageNewPath)) {
									BitmapDrawable bd = (BitmapDrawable) drawable;
									Bitmap bmp = bd.getBitmap();

									// The bitmap's own dimensions are passed to the view before
									// the image is set.
									mImageView.setImageWidth(bmp.getWidth());

									mImageView.setImageHeight(bmp.getHeight());

									mImageView.setImageBitmap(bmp);

								}
							}
						});
			}

			return mImageView;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once set, showProgressDialog and hideProgressDialog stop posting dialog work.
		isDestory = true;
	}

	protected void showProgressDialog(final int title, final int tip) {
		if (isDestory)
			return;
		// Posted through mHandler so the dialog is built on the handler's thread, whichever thread
		// runs the download callback; cancelling is disabled, so only hideProgressDialog closes
		// it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mProgressDialog = ProgressDialog.show(
						PictureDetailPage.this, getResources().getString(
								title), getResources().getString(tip),
						true, true);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
		});
	}

	protected void hideProgressDialog() {
		if (isDestory)
			return;
		// mProgressDialog is only assigned in showProgressDialog's Runnable; both go through the
		// same handler, so their posts keep order.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}
		});
	}

}
