/*
 * Decides whether a touch on a button lands on an opaque pixel of its image, by mapping the touch
 * from view size to bitmap size and testing that pixel's alpha byte.
 */
package com.raldero.view;

import android.graphics.Bitmap;

/**
 * Touch checker of the irregular home buttons: a touch counts only where the button image is not
 * transparent. The touch point is scaled from the button size to the bitmap size.
 */
public class BitmapTouchChecker implements MImageButton.TouchChecker {

	private final Bitmap mBitmap;

	public BitmapTouchChecker(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	@Override
	public boolean isInTouchArea(int X, int Y, int width, int height) {
		if (mBitmap == null || width <= 0 || height <= 0) {
			return true;
		}
		// Example: a touch at X=50 on a 100-wide button over a 40-wide bitmap maps to x=20.
		int x = X * mBitmap.getWidth() / width;
		int y = Y * mBitmap.getHeight() / height;
		if (x < 0 || y < 0 || x >= mBitmap.getWidth() || y >= mBitmap.getHeight()) {
			return false;
		}
		// 透明区域不响应
		return (mBitmap.getPixel(x, y) >>> 24) != 0;
	}
}
