/*
 * Holds constants shared across the app, plus the one mutable density value.
 */
package com.raldero.common;

/**
 * App-wide constants: the city request code and the screen classes the brand grid is sized by.
 */
public class Globle {
	/** Request code of the city list, answered through onActivityResult. */
	public static final int REQUEST_CITY = 6;
	/**
	 * The screen classes rank from low 1 to high 3.
	 */
	public static final int RESOLUTION_HIGH = 3;
	public static final int RESOLUTION_NORMAL = 2;
	public static final int RESOLUTION_LOW = 1;
	/** Pixels per dip, rounded. */
	public static int DENSITY = 2;
}
