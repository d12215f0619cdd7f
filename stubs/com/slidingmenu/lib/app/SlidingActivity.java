/*
 * Stand-in for the SlidingMenu library, which no package registry serves (com.slidingmenu.lib, an
 * obfuscated fork): the activity base that hosts a SlidingMenu, written from the app's calls.
 * In this fork it is an ActivityGroup, since the app embeds another activity's window in it through
 * getLocalActivityManager(). setContentView(...) puts the above (content) view, a(int) puts the
 * behind (menu) view from a layout, b() returns the SlidingMenu. The SlidingMenu becomes the
 * window's content at the first of these calls, so the subclass can still request window features
 * between super.onCreate and setContentView.
 */
package com.slidingmenu.lib.app;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingActivity extends ActivityGroup {

    private SlidingMenu slidingMenu;
    private boolean menuInstalled;

    /**
     * This stub never checks that a menu view was set. The SlidingMenu library's activity throws
     * after onCreate when setBehindContentView was not called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    /** Returns the SlidingMenu (the fork's getSlidingMenu). */
    public SlidingMenu b() {
        return slidingMenu;
    }

    /** Puts the menu view from a layout (the fork's setBehindContentView). */
    public void a(int layoutResId) {
        install();
        slidingMenu.setBehindView(getLayoutInflater().inflate(layoutResId, slidingMenu, false));
    }

    @Override
    public void setContentView(int layoutResId) {
        install();
        slidingMenu.setAboveView(getLayoutInflater().inflate(layoutResId, slidingMenu, false));
    }

    @Override
    public void setContentView(View view) {
        install();
        slidingMenu.setAboveView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        install();
        view.setLayoutParams(params);
        slidingMenu.setAboveView(view);
    }

    /** Makes the SlidingMenu the window's content, once. */
    private void install() {
        if (menuInstalled) {
            return;
        }
        menuInstalled = true;
        super.setContentView(slidingMenu, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
