/*
 * Stand-in for the Umeng auto-update SDK, which no package registry serves: the callback told when
 * an update download ends (1 = done, 2 = failed). Since the stand-in never offers an update, it is
 * never called.
 */
package com.umeng.update;

public interface UmengDownloadListener {

    void OnDownloadEnd(int result);
}
