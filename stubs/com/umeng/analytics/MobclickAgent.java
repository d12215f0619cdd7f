/*
 * Stand-in for the Umeng analytics SDK, which no package registry serves: session tracking.
 * The app only reports screen resumes and pauses; this stand-in records nothing and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** A screen came to the front. Nothing is recorded. */
    public static void onResume(Context context) {
    }

    /** A screen left the front. Nothing is recorded. */
    public static void onPause(Context context) {
    }
}
