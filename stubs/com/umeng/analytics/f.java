/*
 * Stand-in for the Umeng analytics SDK, which no package registry serves: the setup calls the app
 * makes at launch under the SDK's obfuscated class name `f` (e(boolean), d(Context)).
 * Analytics is a service the app only reports to, so both calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class f {

    private f() {
    }

    /** An analytics option switched on or off at launch (the app passes false). Ignored. */
    public static void e(boolean enabled) {
    }

    /** Analytics setup for the launching context. Nothing is sent. */
    public static void d(Context context) {
    }
}
