/*
 * Two-decimal formatting with the root locale, so the separator is always a dot.
 */
package lc.smart.android.util;

import java.util.Locale;

/**
 * Number formatting for the price screens.
 */
public class NumberUtile {
	/**
	 * The number with two decimals, e.g. 1.5 gives "1.50".
	 */
	public static String number2Point(double number) {
		return String.format(Locale.ROOT, "%.2f", number);
	}
}
