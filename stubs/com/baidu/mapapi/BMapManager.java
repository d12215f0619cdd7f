/*
 * Stand-in for the Baidu map SDK, which no package registry serves: the map engine manager that the
 * application holds and passes to MKSearch.init. There is no engine to run, so it keeps no state.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
