/*
 * Static helpers: null-or-empty checks for strings, lists, arrays and maps, a formatter that turns
 * a bare price figure into display text, and a validator for six- or seven-character alphanumeric
 * plates. checkPrice and isLicensePlate both apply the string isEmpty first.
 */
package com.raldero.common.utils;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HOUtils
{
	public static boolean isEmpty(String str)
	{
		boolean isEmpty = false;

		// The literal text "null" also counts as empty, so a value that was stringified from null
		// reads as missing.
		if (str == null || "".equals(str) || "null".equals(str))
		{
			isEmpty = true;
		}

		return isEmpty;
	}

	public static boolean isEmpty(List<?> list)
	{
		boolean isEmpty = false;

		if (list == null || list.size() <= 0)
		{
			isEmpty = true;
		}

		return isEmpty;
	}

	public static boolean isEmpty(String[] array)
	{
		boolean isEmpty = false;

		if (array == null || array.length <= 0)
		{
			isEmpty = true;
		}

		return isEmpty;
	}

	public static boolean isEmpty(Map<?, ?> map)
	{
		boolean isEmpty = false;

		if (map == null || map.size() <= 0)
		{
			isEmpty = true;
		}

		return isEmpty;
	}

	public static String checkPrice(String curPrice)
	{
		String resultPrice = null;

		if (isEmpty(curPrice))
		{
			resultPrice = "暂无报价";
		}
		else
		{
			// A value already containing 元 is returned unchanged; otherwise 万 and 元 are appended,
			// so 12.5 becomes 12.5万元.
			if (curPrice.indexOf("元") > -1)
			{
				resultPrice = curPrice;
			}
			else
			{
				resultPrice = new StringBuilder(curPrice).append("万").append("元").toString();
			}
		}

		return (resultPrice != null) ? resultPrice : curPrice;
	}

	public static boolean isLicensePlate(String licensePlate)
	{
		boolean result = false;
		if (isEmpty(licensePlate))
		{
			result = false;
		}
		else
		{
			int length = licensePlate.length();
			if (length != 6 && length != 7)
			{
				result = false;
			}
			else
			{
				Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
				Matcher matcher = pattern.matcher(licensePlate);
				if (!matcher.matches())
				{
					result = false;
				}
				else
				{
					char[] chacrts = licensePlate.toCharArray();
					pattern = Pattern.compile("[a-zA-Z]");
					if (!pattern.matcher(String.valueOf(chacrts[0])).matches())
					{
						result = false;
					}
					else
					{
						// startIndex counts the leading letters, up to three. AB12345 gives 2 and
						// checks 12345; ABC0000 gives 3 but fails, because the remaining 0000
						// needs at least one nonzero digit.
						int startIndex = 0;
						if (pattern.matcher(String.valueOf(chacrts[1])).matches())
						{
							if (pattern.matcher(String.valueOf(chacrts[2])).matches())
							{
								startIndex = 3;
							}
							else
							{
								startIndex = 2;
							}
						}
						else
						{
							startIndex = 1;
						}
						
						pattern = Pattern.compile("^[0-9]*[1-9][0-9]*$");
						result = pattern.matcher(licensePlate.substring(startIndex)).matches();
					}
				}

			}
		}
		return result;
	}

}
