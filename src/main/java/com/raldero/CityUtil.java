package com.raldero;

/**
 * The city list's answer: the result code a screen that picked a city finishes with.
 */
public class CityUtil {
	/** Result code of a city choice; the extras "CityName" and "CityId" carry the city. */
	public static final int CHANGE_CITY = 40;
}
