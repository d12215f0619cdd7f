/*
 * Draws the strings in INDEXINDICATOR as a vertical column of equal-height rows and reports the
 * row under the finger to an ILetterChangedListener. Touch handling sets the chosen row and a
 * background flag, then invalidates, so onDraw paints that row in a highlight color over a grey
 * backdrop; lifting the finger clears both. Sizes are captured in onLayout, which must run before
 * drawing or touch handling uses them.
 */
package com.raldero.view.sectionlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raldero.utils.C;

/**
 * 绘制右边的ABC字母表。当手指离开屏幕时改变此标志为空<br/>
 * 当此手指移动并且手指y坐标在约定值内此标志应改变为口<br/>
 * 用颜色改变表示哪个字母被选择
 */
public class MLetterView extends View {
	private static final String BGCOLOR = "#40000000";
	private static final String BFCOLOR = "#ff3399ff";
	/**
	 * 右边字母表查找指示器
	 */
	private String[] INDEXINDICATOR = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };
	/**
	 * 当前选择字母
	 */
	private int choosePosition = -1;
	/**
	 * 是否显示背景灰色数据
	 */
	private boolean showBkg = false;
	/**
	 * -1 means not yet captured; each size is set on the first layout only, so a later resize or a
	 * new label array does not change the row height.
	 */
	private int mWidth = -1;
	private int mHeight = -1;
	private int mSingleHeight = -1;
	private static final float FONTSIZE = C.getSize(15);
	private ILetterChangedListener onTouchingLetterChangedListener;
	private Paint paint = null;

	public String[] getINDEXINDICATOR() {
		return INDEXINDICATOR;
	}

	public void setINDEXINDICATOR(String[] iNDEXINDICATOR) {
		INDEXINDICATOR = iNDEXINDICATOR;
	}

	public MLetterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MLetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MLetterView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (mWidth == -1)
			mWidth = getWidth();

		if (mHeight == -1)
			mHeight = getHeight();

		if (mSingleHeight == -1) {
			// Integer division: a view 520 pixels tall with 26 labels gives 20 per row.
			mSingleHeight = mHeight / INDEXINDICATOR.length;
		}

		if (paint == null)
			paint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (showBkg) {
			canvas.drawColor(Color.parseColor(BGCOLOR));
		} else {
			canvas.drawColor(Color.TRANSPARENT);
		}

		for (int i = 0; i < INDEXINDICATOR.length; i++) {
			if (showBkg) {
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.GRAY);
			}

			paint.setTextSize(FONTSIZE);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			if (i == choosePosition) {
				paint.setColor(Color.parseColor(BFCOLOR));
				paint.setFakeBoldText(true);
			}
			// Centres each label horizontally and puts its baseline at the bottom of its row, so
			// row 0 is drawn at y = mSingleHeight.
			float xPos = (mWidth - paint.measureText(INDEXINDICATOR[i])) / 2;
			float yPos = mSingleHeight * i + mSingleHeight;
			canvas.drawText(INDEXINDICATOR[i], xPos, yPos, paint);
			// reset clears the highlight color and fake bold, so size, typeface and antialiasing
			// are set again on the next pass.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float clickPositionY = event.getY();
		final int oldChoosePosition = choosePosition;
		final ILetterChangedListener listener = onTouchingLetterChangedListener;
		// Row by proportion: y = 250 in a 520-pixel view with 26 labels gives (int) 12.5 = 12, the
		// thirteenth label; touches above or below the view fall outside 0 to length - 1 and are
		// ignored below.
		final int curChoosePosition = (int) (clickPositionY / mHeight * INDEXINDICATOR.length);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			showBkg = true;
			// Only a change of row fires the listener, and with no listener set the highlight is
			// not updated either.
			if (oldChoosePosition != curChoosePosition && listener != null) {
				if (curChoosePosition >= 0
						&& curChoosePosition < INDEXINDICATOR.length) {
					listener.onTouchingLetterChanged(INDEXINDICATOR[curChoosePosition]);
					choosePosition = curChoosePosition;
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (oldChoosePosition != curChoosePosition && listener != null) {
				if (curChoosePosition >= 0
						&& curChoosePosition < INDEXINDICATOR.length) {
					listener.onTouchingLetterChanged(INDEXINDICATOR[curChoosePosition]);
					choosePosition = curChoosePosition;
					invalidate();
				}
			}

			break;

		case MotionEvent.ACTION_UP:
			showBkg = false;
			// -1 matches no row, so no label stays highlighted.
			choosePosition = -1;
			invalidate();
			break;
		}

		// Consumes every event, so the whole gesture stays with this view.
		return true;
	}

	public void setOnTouchingLetterChangedListener(
			ILetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}
}
