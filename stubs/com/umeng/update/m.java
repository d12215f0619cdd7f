/*
 * Stand-in for the Umeng auto-update SDK, which no package registry serves: the call the app makes
 * under the SDK's obfuscated class name `m` (a(boolean), passed false). An update option; ignored.
 */
package com.umeng.update;

public class m {

    private m() {
    }

    public static void a(boolean enabled) {
    }
}
