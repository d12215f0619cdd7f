/*
 * Custom view that measures and draws a centred row of filled circles, one per count, and paints
 * the circle at the selected index in a second colour. setCount changes the size, so it asks for a
 * new layout; setSeletion only redraws.
 */
package com.raldero.view.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under the hot-brand carousel: setCount dots in a row, the selected one
 * (setSeletion) drawn in the highlight colour.
 */
public class FlowIndicator extends View {

	private static final int NORMAL_COLOR = Color.parseColor("#ffcccccc");
	private static final int SELETED_COLOR = Color.parseColor("#ff3399ff");

	private int mCount;
	private int mSeleted;
	private final float mRadius;
	private final float mSpace;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FlowIndicator(Context context) {
		this(context, null);
	}

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// Radius and gap are given in dp, so a density of 2.0 gives a 6 px radius and a 16 px gap.
		mRadius = 3 * density;
		mSpace = 8 * density;
	}

	/**
	 * 设置点的个数
	 */
	public void setCount(int count) {
		mCount = count;
		requestLayout();
		invalidate();
	}

	/**
	 * 设置选中的点
	 */
	public void setSeletion(int index) {
		mSeleted = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is the dots' diameters plus the gaps between them plus padding, with one pixel
		// added for the truncation. For 3 dots at density 1: 3*6 + 2*8 = 34, so 35 plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius + Math.max(0, mCount - 1)
				* mSpace) + 1;
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius) + 1;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 点居中排列
		float total = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpace;
		// x starts at the first dot's centre, so the row is centred even when the view is wider
		// than measured. An index outside 0..count-1 leaves every dot in the normal colour.
		float x = (getWidth() - total) / 2 + mRadius;
		float y = getHeight() / 2f;
		for (int i = 0; i < mCount; i++) {
			mPaint.setColor(i == mSeleted ? SELETED_COLOR : NORMAL_COLOR);
			canvas.drawCircle(x, y, mRadius, mPaint);
			x += 2 * mRadius + mSpace;
		}
	}
}
