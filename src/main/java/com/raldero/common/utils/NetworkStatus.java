/*
 * Reports whether any network the connectivity service lists is connected, stopping at the first
 * connected entry.
 */
package com.raldero.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接
 */
public class NetworkStatus {

    /**
     * @param context
     *            应用上下文
     * @return 网络是否连接
     */
    public static boolean isAvailable(Context context) {

        // Starts false, so a missing service, a null or empty list, or no connected entry all
        // return false.
        boolean netState = false;

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null != connectivity) {

            NetworkInfo[] netInfo = connectivity.getAllNetworkInfo();

            if (null != netInfo) {
                for (int i = 0; i < netInfo.length; i++) {
                    // Null entries in the array are skipped rather than ending the scan.
                    if (null != netInfo[i]) {
                        if (netInfo[i].isConnected()) {
                            netState = true;
                            break;
                        }
                    }
                }
            }
        }

        return netState;
    }

}
