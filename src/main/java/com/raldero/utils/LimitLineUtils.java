/*
 * Keeps a static table of two restricted tail numbers for each day slot indexed by TODAY_NUM,
 * TOMORROW_NUM and ACQUIRED_NUM. setLimitNum parses a day's pair from text, and
 * getSpecifiedLimitNum reads it back.
 */
package com.raldero.utils;

import com.raldero.common.utils.HOUtils;

import java.text.SimpleDateFormat;

/**
 * 
 * 设置限行相关的数字
 *
 */
public class LimitLineUtils {
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/** 拥有限行数量的天数下标数组下标  **/
	public static final int TODAY_NUM = 0;
	public static final int TOMORROW_NUM = 1;
	public static final int ACQUIRED_NUM = 2;
	
	private static final String NO_LIMIT_NUM = "-";
	private static final String VERTICAL_LINE = "\\|";
	private static int[][] limitNums = {new int[2],new int[2],new int[2]};


	/**
	 * 
	 * 设置对应下标的限行尾号
	 */
	public static void setLimitNum(int day,String limitString){
		// Empty input changes nothing, and text containing "-" stores -999 in both slots.
		// Otherwise " 4|9 " stores {4, 9}, any other part count changes nothing, and a non-number
		// makes parseInt throw.
		if(!HOUtils.isEmpty(limitString))
		if (limitString.indexOf(NO_LIMIT_NUM) == -1) {
			String[] limitS = limitString.trim().split(VERTICAL_LINE);
			if (limitS != null && limitS.length == 2) {
				limitNums[day][0] = Integer.parseInt(limitS[0]);
				limitNums[day][1] = Integer.parseInt(limitS[1]);
			}
		} else {
			limitNums[day][0] = -999;
			limitNums[day][1] = -999;
		}
	}
	
	/**
	 * 
	 * 获取限行的尾号数组
	 */
	public static int[] getSpecifiedLimitNum(int SpecifiedDay){
		// Unknown days fall back to today's pair, and the stored array itself is returned.
		switch (SpecifiedDay) {
		case TOMORROW_NUM:
			return limitNums[TOMORROW_NUM];
		case ACQUIRED_NUM:
			return limitNums[ACQUIRED_NUM];
		default:
			return limitNums[TODAY_NUM];
		}
	}
}
