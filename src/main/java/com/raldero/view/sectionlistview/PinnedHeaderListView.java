/*
 * ListView that draws one extra header view over its first rows. Measure and layout size it and
 * place it at the top, configureHeaderView moves and fades it according to the adapter's state for
 * a row, and dispatchDraw paints it after the rows. Only an adapter implementing
 * IPinnedHeaderAdapter drives the header.
 */
package com.raldero.view.sectionlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the title of the current section pinned at its top. The adapter, when it
 * is an IPinnedHeaderAdapter, says for each first visible row whether the header is gone, shown or
 * pushed up by the next section, and fills it; the adapter as scroll listener calls
 * configureHeaderView.
 */
public class PinnedHeaderListView extends ListView implements IPinnedHeaderListView {

	private IPinnedHeaderAdapter mAdapter;
	private View mHeaderView;
	private boolean mHeaderViewVisible;
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置固定表头
	 */
	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		if (mHeaderView != null) {
			// Fading edges are turned off once a header is set; clearing the header later does not
			// turn them back on.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// With a plain adapter the field becomes null, so configureHeaderView returns at once.
		mAdapter = adapter instanceof IPinnedHeaderAdapter ? (IPinnedHeaderAdapter) adapter : null;
	}

	/**
	 * 设置带固定表头的Adapter
	 */
	public void setPinnedAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header is not one of the list's children, so the list measures it itself with
			// its own specs.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			// The header is refreshed after every layout, so it matches the first row even without
			// a scroll event.
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	@Override
	public void configureHeaderView(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		switch (mAdapter.getPinnedHeaderState(position)) {
		case IPinnedHeaderAdapter.PINNED_HEADER_GONE:
			mHeaderViewVisible = false;
			break;
		case IPinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
			mAdapter.configurePinnedHeader(mHeaderView, position, 255);
			// It is laid out again only when a push-up has moved it, so a steady header costs no
			// layout per scroll.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			}
			mHeaderViewVisible = true;
			break;
		case IPinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
			// 下一组的标题把表头向上挤出
			View firstView = getChildAt(0);
			int y = 0;
			int alpha = 255;
			if (firstView != null) {
				// Example: a 40 px header over a first row whose bottom is at 10 gives y = -30 and
				// alpha = 255*10/40 = 63. When the row's bottom is at or below the header height,
				// the header stays at 0 with full alpha.
				int bottom = firstView.getBottom();
				int headerHeight = mHeaderView.getHeight();
				if (bottom < headerHeight) {
					y = bottom - headerHeight;
					alpha = 255 * (headerHeight + y) / headerHeight;
				}
			}
			mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
			}
			mHeaderViewVisible = true;
			break;
		}
	}

	/**
	 * 跳到指定位置（各组第一条的位置）
	 */
	@Override
	public void setSpecifiedSection(int section) {
		// The value goes straight to setSelection, so callers pass a list position, such as one
		// from getPositionForSection, not a section number.
		setSelection(section);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible) {
			// Drawn last, so it covers the rows beneath it.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
