/*
 * Stand-in for the Umeng auto-update SDK, which no package registry serves: the static update agent.
 * There is no update server, so every check answers "no update" (status 1): update(Context) posts
 * onUpdateReturned(1, null) to the update listener on the main thread. The listener is read when the
 * answer is delivered, not when the check is asked for, because the app sets it right after calling
 * update(). showUpdateDialog has nothing to show.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    /** Status passed to onUpdateReturned when there is no update. */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;
    private static UmengDownloadListener downloadListener;
    /**
     * This stub stores these two settings but never reads them, unlike the real SDK, where they
     * decide whether a found update opens its dialog by itself and whether checks run only on
     * wifi.
     */
    private static boolean autoPopup = true;
    private static boolean onlyWifi = true;

    private UmengUpdateAgent() {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setOnDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    public static void setUpdateOnlyWifi(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    /** Checks for an update: the answer is always "no update", delivered on the main thread. */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    /** Would show the offer of an update; there never is one, so nothing is shown. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
