/*
 * Stand-in for the Umeng auto-update SDK, which no package registry serves: the callback that
 * receives the result of an update check. Status 0 = update available, 1 = no update,
 * 2 = wifi-only check without wifi, 3 = timeout.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
