/*
 * Stand-in for the Umeng feedback SDK, which no package registry serves: the feedback agent, under
 * the SDK's obfuscated class name `a` (new a(Context), c()). The app creates it at start and asks it
 * to sync the user's feedback conversation; there is no feedback server, so c() does nothing.
 */
package com.umeng.fb;

import android.content.Context;

public class a {

    public a(Context context) {
    }

    /** Syncs the feedback conversation. Nothing to sync. */
    public void c() {
    }
}
