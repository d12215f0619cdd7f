/*
 * Shared integer settings: pictures per load and in total, a message delay, a handler what code
 * and a column count.
 */
package lc.smart.android.util;

/** 项目使用的常量类*/
public class Constants {
    public final static int PICTURE_COUNT_PER_LOAD = 20;
    public final static int PICTURE_TOTAL_COUNT = 10000;
    public final static int MESSAGE_DELAY = 200;
    public final static int HANDLER_WHAT = 1;
    public static final int COLUMN_COUNT = 2;
}
