/*
 * A Button whose pressable area a TouchChecker can narrow. On a press outside the checker's area,
 * onTouchEvent returns false, so Android does not deliver the rest of that gesture and no click
 * fires.
 */
package com.raldero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class MImageButton extends Button {

	public MImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private TouchChecker touchChecker;

	public void setTouchChecker(TouchChecker touchChecker) {
		this.touchChecker = touchChecker;
	}

	public MImageButton(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
			// Only ACTION_DOWN is checked; with no checker set, every event goes to Button.
			if (touchChecker!=null&&event.getAction() == MotionEvent.ACTION_DOWN) {
				if (!touchChecker.isInTouchArea((int) event.getX(),
						(int) event.getY(), this.getWidth(),this.getHeight())) {
					return false;
				}
		}
		return super.onTouchEvent(event);
	}

	public interface TouchChecker {
		/**
		 * 由用户自定义是否可以触发按钮事件。
		 */
		public boolean isInTouchArea(int X, int Y, int width,int height);
	}
}
