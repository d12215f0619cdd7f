/*
 * Gallery that hands a drag to the selected MAlbumView2 while it is zoomed wider than the width
 * given here. Every fling becomes a single-item move, done by sending a D-pad key instead of
 * letting the fling coast.
 */
package com.raldero.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

/**
 * Gallery of the picture pages. A fling moves one picture at a time; a scroll over a selected
 * MAlbumView2 that is zoomed wider than the picture area (setScreenWH) pans the picture until its
 * edge before the gallery itself moves.
 */
public class MGallery extends Gallery {

	private int mScreenWidth;

	public MGallery(Context context) {
		super(context);
	}

	public MGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置图片显示区域大小（只用到宽度）
	 */
	public void setScreenWH(int width, int height) {
		mScreenWidth = width;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		View view = getSelectedView();
		if (view instanceof MAlbumView2 && mScreenWidth > 0) {
			MAlbumView2 albumView = (MAlbumView2) view;
			// The pan is tried first. Only when the picture is not wider than the area, or is
			// already against its edge, does the drag fall through to the gallery; without
			// setScreenWH no panning happens at all.
			if (albumView.getScaledWidth() > mScreenWidth && albumView.scrollImage(distanceX, distanceY)) {
				return true;
			}
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	/**
	 * A positive velocityX is a fling to the right, which shows the previous item, as a left D-pad
	 * press does. Returning true stops the base fling.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 每次只翻一张
		onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
