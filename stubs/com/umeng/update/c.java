/*
 * Stand-in for the Umeng auto-update SDK, which no package registry serves: the setup calls the app
 * makes under the SDK's obfuscated class name `c` (a(), c(Context), d(boolean)).
 * They configure the update service; there is no update server, so they do nothing. The app's
 * update checks that report to a listener go through UmengUpdateAgent.update.
 */
package com.umeng.update;

import android.content.Context;

public class c {

    private c() {
    }

    /** Puts the update options back to their defaults. Nothing to reset. */
    public static void a() {
    }

    /** Update setup for the given context. Nothing is asked. */
    public static void c(Context context) {
    }

    /** A boolean update option (the app passes true). Ignored. */
    public static void d(boolean enabled) {
    }
}
