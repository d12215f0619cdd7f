/*
 * Holds one shared integer constant, THREAD_COUNT, fixed at 3.
 */
package com.raldero.common.utils;

public class CommonConstant 
{
    public static final int    THREAD_COUNT = 3;
}
