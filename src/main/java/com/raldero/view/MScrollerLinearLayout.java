/*
 * Keeps a horizontal panel partly off the right edge of the screen and moves it between a hidden
 * position (left edge at screenWidth) and a shown one (left edge at screenWidth - TEMP_W), by
 * drag, by fling or by change(). onInterceptTouchEvent decides whether a gesture belongs to the
 * panel, onTouchEvent drags it with layout() and picks a target on release, and changeTo animates
 * it there. The fields left and right hold the bounds the panel should have, and onLayout
 * reapplies them so a parent layout pass does not move the panel back. MScrollerListener hears
 * each finished open or close.
 */
package com.raldero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.raldero.R;
import com.raldero.utils.C;

/**
 * 可从屏幕右侧滑出/收回的面板
 */
public class MScrollerLinearLayout extends LinearLayout {
	/**
	 * Wanted horizontal bounds of the panel in parent pixels; init sets them to the hidden
	 * position, and drags and changeTo update them.
	 */
	int left = 0;
	int right = 0;
	private int screenHeight;
	private int screenWidth;
	/**
	 * Width of the shown part: 33/40 of C.getScreenWidth(), dividing first, so a value of 1080
	 * gives 27 * 33 = 891. Being static, it is fixed once when the class loads.
	 */
	public static final int TEMP_W = C.getScreenWidth() / 40 * 33;
	public static final int HIDE = 0;
	public static final int DISPLAY = 2;
	/**
	 * HIDE or DISPLAY; it starts at HIDE, matching the bounds init sets.
	 */
	private int scrollStatues = 0;
	private VelocityTracker velocityTracker = null;
	/**
	 * Release speed in pixels per second; a leftward fling faster than this opens the panel
	 * wherever its edge is.
	 */
	private static final int SNAP_VELOCITY = 1200;
	private float touchX = 0f, touchY = 0f;
	private float mLeftDistance;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only after a bounds change, and only once bounds are stored, the parent's placement is
		// replaced by the stored one, so the panel keeps its dragged or animated position.
		if (changed && (left != 0 || right != 0))
			layout(left, 0, right, screenHeight);
	}

	private Animation animation = null;

	public MScrollerLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public MScrollerLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		// The inflated handle becomes the first child, as tall as the panel.
		View view = LayoutInflater.from(context).inflate(R.layout.scrollhandle,
				null);
		this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		screenWidth = C.getScreenWidth();
		screenHeight = C.getScreenHeight();
		left = screenWidth;
		right = screenWidth + TEMP_W;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float xscroll = event.getX();
		event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// Start x within the view; each move adds its distance from this point to the current
			// left.
			mLeftDistance = xscroll;
			break;
		case MotionEvent.ACTION_MOVE:

			// Example: getLeft() 500, down at x 40 and now at x 10 gives left 470, a 30-pixel drag
			// to the left.
			left = (int) (xscroll - mLeftDistance + getLeft());
			right = left + screenWidth;
			// Bounds outside the range isCanMove accepts are not laid out, so the panel stops at
			// either end.
			if (isCanMove(left)) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				layout(left, 0, right, screenHeight);
			}
			break;
		case MotionEvent.ACTION_UP:
			int xVelocity = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// 1000 makes getXVelocity return pixels per second, the unit of SNAP_VELOCITY.
				velocityTracker.computeCurrentVelocity(1000);
				xVelocity = (int) velocityTracker.getXVelocity();
			}
			// Hides when the left edge is past mid-screen and the release is not a leftward fling
			// faster than 1200; otherwise shows. With width 1080, left 600 at -500 px/s hides,
			// left 600 at -1500 px/s shows, and left 300 shows.
			if (xVelocity >= -SNAP_VELOCITY && left > (screenWidth / 2)) {
				if (xVelocity > SNAP_VELOCITY || left > (screenWidth / 2)) {
					changeTo(HIDE);
				}
			} else {
				changeTo(DISPLAY);
			}
			touchX = 0f;
			touchY = 0f;
			// Recycled on every release, so the next ACTION_DOWN obtains a new tracker.
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Toggles the panel: from HIDE it opens, from DISPLAY it closes.
	 */
	public void change() {
		int newTag = 0;
		if (scrollStatues == HIDE) {
			newTag = DISPLAY;
		} else if (scrollStatues == DISPLAY) {
			newTag = HIDE;
		}
		changeTo(newTag);
	}

	private void changeTo(int newStatus) {
		// Distance from the current left to the target, used as the animation's end offset; e.g.
		// width 1080 and TEMP_W 891, shown at 189 and hiding, gives 891.
		int toXDelta = 0;
		switch (newStatus) {
		case HIDE:
			toXDelta = screenWidth - getLeft();
			left = screenWidth;
			right = screenWidth + TEMP_W;
			scrollStatues = HIDE;
			break;
		case DISPLAY:
			toXDelta = screenWidth - TEMP_W - getLeft();
			left = screenWidth - TEMP_W;
			right = screenWidth;
			scrollStatues = DISPLAY;
			break;
		}

		// When the panel's left is already at screenWidth, the stored bounds are applied by layout
		// instead of an animation and the listener is told at once.
		if (getLeft() != screenWidth) {

			// The animation only moves the drawing; fillAfter holds it at the end until
			// onAnimationEnd lays the view out at the stored bounds, after clearAnimation so the
			// offset is not applied twice.
			animation = new TranslateAnimation(0, toXDelta, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					clearAnimation();
					layout(left, 0, right, screenHeight);
					if (mListener != null) {
						if (scrollStatues == HIDE) {
							mListener.onClosed();
						} else {
							mListener.onOpened();
						}
					}
				}
			});

			startAnimation(animation);
		} else {
			// The next layout pass puts the panel there (onLayout). Laying it out here would mark
			// the panel's content laid out while a change to it still waits for that pass.
			requestLayout();
			if (mListener != null) {
				if (scrollStatues == HIDE) {
					mListener.onClosed();
				} else {
					mListener.onOpened();
				}
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float xscroll = event.getX();
		float yscroll = event.getY();
		boolean indi = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			mLeftDistance = xscroll;
			touchX = xscroll;
			touchY = yscroll;
			break;
		case MotionEvent.ACTION_MOVE:
			float xmove = xscroll - touchX;
			float ymove = yscroll - touchY;
			// While shown, leftward moves are left to the children.
			if (scrollStatues == DISPLAY && xmove < 0) {
				return false;
			}
			// The gesture is claimed only once it is mostly horizontal and over 15 pixels; e.g. dx
			// 20, dy 5 claims it, while dx 20, dy 25 does not.
			if (Math.abs(xmove) - Math.abs(ymove) > 0 && Math.abs(xmove) > 15f) {
				indi = true;
				break;
			}
			indi = false;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_UP:
			touchX = 0f;
			touchY = 0f;
			break;
		default:
			break;
		}
		return indi;
	}

	private boolean isCanMove(int left) {
		// Open range: with width 1080 and TEMP_W 891, only 189 < left < 1080 passes.
		if (left < screenWidth && left > (screenWidth - TEMP_W)) {
			return true;
		}
		return false;
	}

	public boolean isOpened() {

		return scrollStatues == DISPLAY;

	}

	public void setScrollerListener(MScrollerListener ScrollerListener) {
		mListener = ScrollerListener;
	}

	/**
	 * May be null; every callback site checks it first.
	 */
	MScrollerListener mListener;

	public interface MScrollerListener {
		public void onOpened();

		public void onClosed();

	}
}
