/*
 * A ListView whose rows share one horizontal scroll position with a separate HorizontalScrollView,
 * with arrows that show when more columns lie left or right. Callers supply the scroll view and
 * the arrow images. Touches on the scroll view and arrow clicks go to HV listeners that hold this
 * list. syncScrollOffset copies the scroll view's position into scrollOffset and every visible
 * row, and updateArrowVisibility uses that offset to show or hide the arrows. All touches on the
 * list also feed a GestureDetector.
 */
package com.raldero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldero.R;

import lc.smart.android.helper.DebugHelper;

public class HVListView extends ListView {

    /**
     * Public views set directly by callers; tableHeaderLayout and both arrows must be set before
     * updateArrowVisibility runs.
     */
    public LinearLayout leftLayout;
    private ImageView leftArrow;
    private ImageView rightArrow;
    public HorizontalScrollView hsvLayout;
    public LinearLayout tableHeaderLayout;

    /**
     * 0 means not yet computed; getScreenWidth2 fills it once and then returns the cached value.
     */
    private int screenWidth;
    /**已经滚动的长度*/
    int scrollOffset = 0;
    static final String hvListViewTag = HVListView.class.getName();

    private GestureDetector.OnGestureListener gestureListener;// 手势监听
    private View.OnTouchListener touchListener;
    public View.OnClickListener arrowClickListener;
    private GestureDetector gestureDetector;	// 手势探测器


    public HVListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.gestureListener = new HVGestureListener(this);
        this.touchListener = new HVTouchListener(this);
        this.arrowClickListener = new HVArrowClickListener(this); 
        // The detector gets every touch through dispatchTouchEvent.
        gestureDetector = new GestureDetector(context, gestureListener);
        
    }

    /**
	 * 得到屏幕宽度减去第一列宽度后的可横向滚动宽度
	 * 
	 * @return int
	 */
	public int getScreenWidth2() {
        DebugHelper.v(hvListViewTag,"getScreenWidth() called:");
        // Computed once, e.g. a 1080 px display with a 200 px first column gives 880; later layout
        // changes are not picked up.
        if (screenWidth == 0) {

            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            // With rows present, the first column is measured from a row layout; otherwise from
            // the header; with neither, the full display width is kept.
            if (this.getChildAt(0) != null) {

                LinearLayout child = (LinearLayout) this.findViewById(R.id.layout_tid_layout);
                DebugHelper.i(hvListViewTag,"child.getWidth():" + child.getWidth());
                screenWidth -= child.getChildAt(0).getMeasuredWidth();
            }
            else if (tableHeaderLayout != null) {
                screenWidth -= tableHeaderLayout.getChildAt(0).getMeasuredWidth();
                DebugHelper.i(hvListViewTag,"getScreenWidth()-screenWidth:" + screenWidth);
            }
            

        }
        return screenWidth;
    }

    public void setHorizontalScrollView(HorizontalScrollView hsv) {
        hsvLayout = hsv;
        // 为了横向滚动
        hsv.setOnTouchListener(this.touchListener);
    }

    public void setLeftArrow(ImageView img) {
        leftArrow = img;
        leftArrow.setOnClickListener(arrowClickListener);
    }

    public int getHorizontalScrollX() {
        return hsvLayout.getScrollX();
    }

    public void setRightArrow(ImageView img) {
        rightArrow = img;
        rightArrow.setOnClickListener(arrowClickListener);
    }

    /**
     * 获取当前可横向滚动的view
     */
    public HorizontalScrollView getHorizontalScrollView() {
        return hsvLayout;
    }

    /** 设置 View 的滚动位置 */
    public void syncScrollOffset() {
        DebugHelper.v(hvListViewTag, "orientationClickListener called!");
        // 记录移动距离
        scrollOffset = hsvLayout.getScrollX();
        DebugHelper.i(hvListViewTag, " 已经滚动的长度-mOffset:" + scrollOffset);
        int childCount = this.getChildCount();
        // 给ListView的每一项元素设置滚动位置
        for (int i = 0; i < childCount; i++) {
            // Each row must be a group whose child 1 is a group whose own child 1 is the
            // horizontally scrolled view.
            ViewGroup listItem = (ViewGroup) getChildAt(i);
            ViewGroup vg = (ViewGroup) listItem.getChildAt(1);
            View child = vg.getChildAt(1);
            // Scrolls only rows that differ, so rows already in place are left alone.
            if (child.getScrollX() != scrollOffset) {
                child.scrollTo(scrollOffset, 0);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal dispatch still runs, but the value returned comes from the gesture detector.
        super.dispatchTouchEvent(ev);

        // 返回手势事件
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * 根据已经滚动的长度<br>
     * 动态显示或隐藏左右箭头
     */
    public void updateArrowVisibility() {
        DebugHelper.v(hvListViewTag,"showOrHideArrowImageView called!");
        DebugHelper.i(hvListViewTag,"mOffset:" + scrollOffset);

        DebugHelper.i(hvListViewTag,"tableHeaderLayout.getWidth():" + tableHeaderLayout.getWidth());
        DebugHelper.i(hvListViewTag,"hsvLayout.getWidth():" + hsvLayout.getWidth());
        // A negative offset is clamped to 0; at the start only the right arrow shows.
        if (scrollOffset <= 0) {
            scrollOffset = 0;
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        }
        else if (scrollOffset >= (tableHeaderLayout.getWidth() - hsvLayout.getWidth())) {
            rightArrow.setVisibility(View.GONE);
            leftArrow.setVisibility(View.VISIBLE);
        }
        else {
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
        }
    }


}
