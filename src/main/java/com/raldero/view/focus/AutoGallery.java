/*
 * A Gallery that turns each fling into a single-item step by passing a left or right D-pad key
 * code to onKeyDown, then jumps to the position set by setContainerCount if the selection ends at
 * 0. It also intercepts touches once a move is mostly horizontal and more than 30 pixels from the
 * down point.
 */
package com.raldero.view.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Gallery;

public class AutoGallery extends Gallery {
	private Context mContext;
	/**
	 * 最大容器的数量
	 */
	private int containerCount = -1;

	public AutoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;

	}

	public AutoGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	/**
	 * Position that onFling selects when a fling leaves the selection at 0; it stays -1 until this
	 * is called.
	 */
	public void setContainerCount(int count) {
		containerCount = count;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int kEvent;
		if (isScrollingLeft(e1, e2)) {
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(kEvent, null);

		if (this.getSelectedItemPosition() == 0) {
			setSelection(containerCount);

		}
		// Returns false without calling the superclass fling, so no momentum scroll follows the
		// single key step.
		return false;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		// A null event counts as leftward, and a finger moving right maps to the left key.
		return e1 == null || e2 == null || e2.getX() > e1.getX();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	private float touchX = 0;
	private float touchY = 0;

	private VelocityTracker velocityTracker;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		boolean catchTouchXMove = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}

			touchX = event.getX();
			touchY = event.getY();

			break;
		case MotionEvent.ACTION_MOVE:

			float x = event.getX();
			float y = event.getY();

			float offsetX = x - touchX;
			float offsetY = y - touchY;

			// Example: dx 40, dy 10 is intercepted; dx 25, dy 5 is not, because 25 is under 30.
			if ((Math.abs(offsetX) - Math.abs(offsetY)) > 0
					&& Math.abs(offsetX) > 30) {
				catchTouchXMove = true;

			} else {
				catchTouchXMove = false;

				if (velocityTracker != null) {

					velocityTracker.recycle();
					velocityTracker = null;

				}
			}

			break;

		case MotionEvent.ACTION_UP:

			touchX = 0;
			touchY = 0;

			break;
		}

		return catchTouchXMove;
	}
}
