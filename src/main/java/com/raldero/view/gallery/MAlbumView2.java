/*
 * ImageView drawn through its own matrix: the bitmap's stated size is scaled to fit the area given
 * by setScreenWH, multiplied by a zoom factor and centred. A pan offset is added and clamped so
 * that the picture never moves past its own edge. Every change goes through updateMatrix, which
 * does nothing until setImageWidth and setImageHeight have given a positive size.
 */
package com.raldero.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Big picture of the picture gallery. The bitmap is fitted into the picture area (setScreenWH)
 * and centred; zoomIn/zoomOut scale it in steps between the fitted size and three times that, and
 * a zoomed picture can be panned with scrollImage.
 */
public class MAlbumView2 extends ImageView {

	private static final float ZOOM_STEP = 1.25f;
	private static final float MAX_ZOOM = 3.0f;

	private int mScreenWidth;
	private int mScreenHeight;
	private int mImageWidth;
	private int mImageHeight;
	/** 相对适配大小的缩放倍数 */
	private float mZoom = 1.0f;
	private float mTransX;
	private float mTransY;
	private final Matrix mMatrix = new Matrix();

	public MAlbumView2(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * 设置图片显示区域大小
	 */
	public void setScreenWH(int width, int height) {
		mScreenWidth = width;
		mScreenHeight = height;
		updateMatrix();
	}

	/**
	 * Does not rebuild the matrix. The size takes effect at the next setScreenWH, setImageBitmap,
	 * zoom or scroll call.
	 */
	public void setImageWidth(int width) {
		mImageWidth = width;
	}

	public void setImageHeight(int height) {
		mImageHeight = height;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// 新图片以适配大小显示
		mZoom = 1.0f;
		mTransX = 0;
		mTransY = 0;
		updateMatrix();
	}

	/**
	 * 放大
	 */
	public void zoomIn() {
		// Each step multiplies by 1.25 up to the cap: 1, 1.25, 1.5625, 1.953, 2.441, then 3.
		// zoomOut divides the same way back down to 1.
		mZoom = Math.min(MAX_ZOOM, mZoom * ZOOM_STEP);
		updateMatrix();
	}

	/**
	 * 缩小
	 */
	public void zoomOut() {
		mZoom = Math.max(1.0f, mZoom / ZOOM_STEP);
		updateMatrix();
	}

	/**
	 * 当前显示宽度
	 */
	float getScaledWidth() {
		return mImageWidth * getScale();
	}

	/**
	 * 移动放大的图片，图片已到边缘时返回false
	 */
	boolean scrollImage(float distanceX, float distanceY) {
		float oldX = mTransX;
		float oldY = mTransY;
		// A finger moving right gives a negative distance, so the offset grows and the picture
		// follows the finger.
		mTransX -= distanceX;
		mTransY -= distanceY;
		updateMatrix();
		// updateMatrix clamps the new offset. An unchanged value therefore means the picture was
		// already at its edge in both directions, and MGallery then lets the gallery scroll
		// instead.
		return mTransX != oldX || mTransY != oldY;
	}

	private float getScale() {
		if (mImageWidth <= 0 || mImageHeight <= 0 || mScreenWidth <= 0 || mScreenHeight <= 0) {
			return 1.0f;
		}
		// The fit factor keeps the whole picture inside the area. For an 800x600 picture in a
		// 400x400 area it is min(0.5, 0.667) = 0.5.
		float fit = Math.min((float) mScreenWidth / mImageWidth, (float) mScreenHeight / mImageHeight);
		return fit * mZoom;
	}

	private void updateMatrix() {
		if (mImageWidth <= 0 || mImageHeight <= 0) {
			return;
		}
		float scale = getScale();
		float width = mImageWidth * scale;
		float height = mImageHeight * scale;
		// 平移不超出图片边缘
		float maxX = Math.max(0, (width - mScreenWidth) / 2);
		float maxY = Math.max(0, (height - mScreenHeight) / 2);
		mTransX = Math.max(-maxX, Math.min(maxX, mTransX));
		mTransY = Math.max(-maxY, Math.min(maxY, mTransY));
		mMatrix.setScale(scale, scale);
		mMatrix.postTranslate((mScreenWidth - width) / 2 + mTransX, (mScreenHeight - height) / 2 + mTransY);
		setImageMatrix(mMatrix);
	}
}
