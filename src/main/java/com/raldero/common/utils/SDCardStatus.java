/*
 * Reports whether external storage is mounted read-write; any other state, including a read-only
 * mount, gives false.
 */
package com.raldero.common.utils;

import android.os.Environment;

public class SDCardStatus {

    /**
     * 检查sdcard状态
     * 
     * @return 是否已经挂载
     */
    public static boolean isAvailable() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

}
