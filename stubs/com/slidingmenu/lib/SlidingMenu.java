/*
 * Stand-in for the SlidingMenu library, which no package registry serves (com.slidingmenu.lib, an
 * obfuscated fork): a small sliding-menu container written from the app's calls.
 *
 * It holds two views: the behind view (the menu) and the above view (the content), drawn on top.
 * When the menu shows, the above view slides sideways by (width - behindOffset), uncovering a menu
 * of that width on the side given by the mode, and stays visible on behindOffset pixels; a tap on
 * that visible part slides it back. The app's obfuscated setters:
 *   k(int)   mode: 0 = menu on the left, 1 = menu on the right
 *   g(boolean) fade: darken the menu while it is being covered
 *   p(int)   shadow width in pixels, drawn at the above view's edge
 *   e(int)   behind offset: how much of the above view stays visible while the menu shows
 *   b(float) fade degree, 0..1
 * toggle/showMenu/showContent and the two listener setters are the way to open and close it.
 */
package com.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {

    /** Mode: the menu is on the left; the above view slides right. */
    public static final int LEFT = 0;
    /** Mode: the menu is on the right; the above view slides left. */
    public static final int RIGHT = 1;

    private static final long SLIDE_MILLIS = 250;
    private static final int SHADOW_COLOR = 0x66000000;

    private View behind;
    private View above;

    private int mode = LEFT;
    private boolean fadeEnabled = true;
    private float fadeDegree = 0.33f;
    private int shadowWidth;
    private int behindOffset;

    private boolean menuShowing;
    private ValueAnimator slide;
    private boolean closingByTap;

    private ad closedListener;
    private af openedListener;

    private final Paint fadePaint = new Paint();
    private final GradientDrawable shadow = new GradientDrawable();

    public SlidingMenu(Context context) {
        super(context);
        fadePaint.setColor(0xFF000000);
    }

    // ---- the app's obfuscated setters ----

    /** Sets the side of the menu: 0 = left, 1 = right. */
    public void k(int mode) {
        this.mode = mode == RIGHT ? RIGHT : LEFT;
        requestLayout();
        if (slide == null) {
            place(target());
        }
    }

    /** Switches the darkening of the menu while it is covered on or off. */
    public void g(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        invalidate();
    }

    /** Sets the width in pixels of the shadow drawn at the above view's edge. */
    public void p(int shadowWidth) {
        this.shadowWidth = Math.max(0, shadowWidth);
        invalidate();
    }

    /** Sets how many pixels of the above view stay visible while the menu shows. */
    public void e(int behindOffset) {
        this.behindOffset = Math.max(0, behindOffset);
        requestLayout();
        if (slide == null) {
            place(target());
        }
    }

    /** Sets how dark (0..1) the fully covered menu is drawn when fading is on. */
    public void b(float fadeDegree) {
        this.fadeDegree = Math.max(0f, Math.min(1f, fadeDegree));
        invalidate();
    }

    // ---- opening and closing ----

    public void showMenu() {
        slideTo(true);
    }

    public void showContent() {
        slideTo(false);
    }

    public void toggle() {
        slideTo(!menuShowing);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setOnOpenedListener(af listener) {
        this.openedListener = listener;
    }

    public void setOnClosedListener(ad listener) {
        this.closedListener = listener;
    }

    // ---- the two views (used by SlidingActivity) ----

    /** Puts the menu view, replacing any earlier one. */
    public void setBehindView(View view) {
        if (behind != null) {
            removeView(behind);
        }
        behind = view;
        if (view != null) {
            addView(view, 0);
        }
        place(target());
    }

    /** Puts the content view, replacing any earlier one; it is drawn over the menu. */
    public void setAboveView(View view) {
        if (above != null) {
            removeView(above);
        }
        above = view;
        if (view != null) {
            addView(view);
        }
        place(target());
    }

    public View getBehindView() {
        return behind;
    }

    public View getAboveView() {
        return above;
    }

    // ---- sliding ----

    /** The distance the above view travels: the menu's width. */
    private int travel(int width) {
        return Math.max(0, width - behindOffset);
    }

    /** The above view's resting translation for the current state. */
    private float target() {
        if (!menuShowing) {
            return 0f;
        }
        int t = travel(getWidth());
        return mode == LEFT ? t : -t;
    }

    private void slideTo(boolean show) {
        boolean changed = show != menuShowing;
        menuShowing = show;
        if (slide != null) {
            slide.cancel();
            slide = null;
        }
        float to = target();
        if (above == null || getWidth() == 0 || above.getTranslationX() == to) {
            place(to);
            if (changed) {
                announce();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(above.getTranslationX(), to);
        animator.setDuration(SLIDE_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                place((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || slide != animator) {
                    return;
                }
                slide = null;
                place(target());
                announce();
            }
        });
        slide = animator;
        animator.start();
    }

    private void announce() {
        if (menuShowing) {
            if (openedListener != null) {
                openedListener.i();
            }
        } else if (closedListener != null) {
            closedListener.h();
        }
    }

    /** Moves the above view to translation x; the menu is hidden while fully covered. */
    private void place(float x) {
        if (above != null) {
            above.setTranslationX(x);
        }
        if (behind != null) {
            behind.setVisibility(x == 0f && !menuShowing ? View.INVISIBLE : View.VISIBLE);
        }
        invalidate();
    }

    /** How far open the menu is, 0..1. */
    private float openFraction() {
        int t = travel(getWidth());
        if (above == null || t == 0) {
            return menuShowing ? 1f : 0f;
        }
        return Math.min(1f, Math.abs(above.getTranslationX()) / t);
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (behind != null) {
            behind.measure(MeasureSpec.makeMeasureSpec(travel(width), MeasureSpec.EXACTLY),
                    exactHeight);
        }
        if (above != null) {
            above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (behind != null) {
            int menuWidth = travel(width);
            int left = mode == LEFT ? 0 : width - menuWidth;
            behind.layout(left, 0, left + menuWidth, height);
        }
        if (above != null) {
            above.layout(0, 0, width, height);
        }
        if (slide == null) {
            place(target());
        }
    }

    // ---- touch: a tap on the visible part of the above view closes the menu ----

    private boolean onVisibleAbove(MotionEvent event) {
        if (above == null) {
            return false;
        }
        float left = above.getLeft() + above.getTranslationX();
        float x = event.getX();
        return x >= left && x < left + above.getWidth();
    }

    /**
     * Only a tap on the visible content while the menu shows is taken. Unlike the SlidingMenu
     * library, no drag gesture opens or closes the menu, so it moves only through toggle, showMenu
     * and showContent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closingByTap = menuShowing && onVisibleAbove(event);
        }
        return closingByTap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!closingByTap) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            closingByTap = false;
            showContent();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            closingByTap = false;
        }
        return true;
    }

    // ---- drawing: fade over the menu, shadow at the above view's edge ----

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (child == behind && fadeEnabled && fadeDegree > 0f && behind.getVisibility() == VISIBLE) {
            int alpha = (int) (255 * fadeDegree * (1f - openFraction()));
            if (alpha > 0) {
                fadePaint.setAlpha(alpha);
                canvas.drawRect(behind.getLeft(), behind.getTop(), behind.getRight(),
                        behind.getBottom(), fadePaint);
            }
        }
        return more;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (above == null || shadowWidth == 0 || openFraction() == 0f) {
            return;
        }
        int left = (int) (above.getLeft() + above.getTranslationX());
        int right = left + above.getWidth();
        shadow.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        if (mode == LEFT) {
            shadow.setColors(new int[] {0x00000000, SHADOW_COLOR});
            shadow.setBounds(left - shadowWidth, above.getTop(), left, above.getBottom());
        } else {
            shadow.setColors(new int[] {SHADOW_COLOR, 0x00000000});
            shadow.setBounds(right, above.getTop(), right + shadowWidth, above.getBottom());
        }
        shadow.draw(canvas);
    }
}
