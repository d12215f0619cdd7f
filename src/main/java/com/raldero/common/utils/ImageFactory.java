/*
 * Makes a rounded-corner copy of a bitmap by drawing a rounded rectangle as a mask, then drawing
 * the source through it.
 */
package com.raldero.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers for the image loader.
 */
public class ImageFactory
{
	/**
	 * 生成圆角图片
	 * 
	 * @param bitmap
	 *            原图
	 * @param radius
	 *            圆角半径（像素）
	 * @return 新的圆角图片
	 */
	public static Bitmap createCornorBitmap(Bitmap bitmap, int radius)
	{
		// ARGB_8888 gives the output an alpha channel, so the cut corners can be transparent
		// whatever the source's format.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Clears to fully transparent, so pixels outside the rounded rectangle stay see-through.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// 只保留圆角矩形内的原图
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// SRC_IN keeps source pixels only where the mask was drawn. The source bitmap itself is
		// not changed.
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
