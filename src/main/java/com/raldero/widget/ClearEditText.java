/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the field when that icon is tapped. The constructors install the icon and register the
 * view as its own focus and text listener. onFocusChange and onTextChanged both toggle the icon
 * through setClearIconVisible. A static helper builds a horizontal shake animation for flagging
 * input.
 */
package com.raldero.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.raldero.R;

public class ClearEditText  extends EditText
implements View.OnFocusChangeListener, TextWatcher 
{

	/**
	 * 删除按钮的引用
	 */
	private Drawable clearDrawable;

	//构造函数
	public ClearEditText(Context context) {
		this(context,null);
	}
	
	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}
	
	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}


	// 展示 输入框删除图标 
	private void initClearIcon() {
		//获取EditText的DrawableRight,假如没有设置我们就使用自己的图标
		clearDrawable = getCompoundDrawables()[2];
		// Index 2 is the right-hand compound drawable; an icon already set there in the layout
		// takes priority over the default one.
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.icon_delete);
		}
		// setCompoundDrawables uses the drawable's own bounds, so without this the icon would have
		// zero size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		//默认设置不可见
		setClearIconVisible(false);
		//设置焦点改变的监听
		setOnFocusChangeListener(this);
		//设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	/**
	 * 根据触摸的位置判断是否点击了右边的图标
	 * <br>抬起时如果落在图标上就清空输入框内容
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Checking the current right drawable means taps are ignored while the icon is hidden.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Only x is tested, e.g. width 600, right padding 20 and a 40 px icon accept taps
				// with x between 540 and 580.
				boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}
		}
		// The event still goes to EditText so focus and cursor handling keep working.
		return super.onTouchEvent(event);
	}

	/** 
     * 当焦点改变时，如果内容不为空就显示右边图标，反之则不显示<br> 
     */  
    @Override
    public void onFocusChange(View v, boolean hasFocus) {  
        if (hasFocus) {  
        	// Gaining focus shows the icon only if text is already present; losing focus always
        	// hides it.
        	boolean visible = this.getText().length()>0?true:false;
            setClearIconVisible(visible);  
        } else {  
            setClearIconVisible(false);  
        }  
    }  
   
    /** 
     * 设置右边清除图标的显示与隐藏<br> 
     */  
    protected void setClearIconVisible(boolean visible) {  
        Drawable right = visible ? clearDrawable : null;  
        // Only the right drawable is swapped; left, top and bottom are kept.
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1], right, getCompoundDrawables()[3]);  
    }  

    /** 
     * 当在输入框改变时动作
     */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Also runs after setText("") from a tap, which hides the icon again.
		boolean visible = s.length() > 0 ? true : false;
		setClearIconVisible(visible);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * 設置晃動動畫的動画
	 */
	public static Animation createShakeAnimation(int counts) {
		// Moves between 0 and 10 px on x; CycleInterpolator(counts) repeats it counts times within
		// 1000 ms.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		Interpolator cycleInterpolator = new CycleInterpolator(counts);
		translateAnimation.setInterpolator(cycleInterpolator);
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	/** 
     * 设置晃动动画 
     */  
    public void shake() {  
        // Five back-and-forth cycles within one second.
        this.setAnimation(createShakeAnimation(5));  
    }


}
