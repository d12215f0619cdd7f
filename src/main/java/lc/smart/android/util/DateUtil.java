/*
 * Converts between epoch milliseconds, Date, Calendar and formatted strings, and computes day
 * spans and relative labels such as "n天前". Most methods build a new SimpleDateFormat on each call,
 * in the default time zone. getDay(String) and getDayTotal parse a string and pass the millis to
 * getDay(long). That method picks a day label, or hands spans under a day to getHour.
 */
package lc.smart.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtil {

	/**
	 * Gives the absolute number of whole days between now and modified, truncated, so 36 hours in
	 * either direction gives 1.
	 */
	public static int daysBetween(long modified){
		int days = 0;
		long now = System.currentTimeMillis();
		days = Integer.parseInt(String.valueOf(Math.abs((now - modified)/(1000*60*60*24))));
		return days;
	}
	/**
	 * 返回天
	 * @param smdate 小时间
	 * @param bdate 大时间
	 * @return
	 * @throws ParseException
	 */
    public static int daysBetween(String smdate,String bdate) throws ParseException  
    {  
        // Both strings parse to midnight local time and the result is signed: a bdate two days
        // after smdate gives 2, the reverse gives -2. A string that does not parse throws
        // ParseException.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");  
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));  
        long time1 = cal.getTimeInMillis();  
        cal.setTime(sdf.parse(bdate));  
        long time2 = cal.getTimeInMillis();         
        long between_days=(time2-time1)/(1000*3600*24);  
        return Integer.parseInt(String.valueOf(between_days));           
    } 
    
    public static int daysBetween(Date nowDate,Date date) throws ParseException{
    	SimpleDateFormat myFmt=new SimpleDateFormat("yyyy-MM-dd");  //年-月-日
		// Formatting and then reparsing drops the time of day, so 23:00 and 01:00 the next day
		// count as 1 day apart.
		Date fDate = myFmt.parse(myFmt.format(nowDate));
		Date oDate = myFmt.parse(myFmt.format(date));
		
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(fDate);
		long day1 = aCalendar.getTimeInMillis();
		aCalendar.setTime(oDate);
		long day2 = aCalendar.getTimeInMillis();
		long days = (day2 - day1) / (1000 * 60 * 60 * 24);//相差的天数
		return Integer.parseInt(String.valueOf(days));  
    }
    
    public static Calendar getCalendarFormString(String time){
    	Calendar calendar = Calendar.getInstance();
    	
    	// Expects the numbers to be marked off by 年, 月 and 日; if a marker is missing, indexOf
    	// returns -1 and substring throws.
    	int year=Integer.valueOf(time.substring(0, time.indexOf("年")));
    	int month = Integer.valueOf(time.substring(time.indexOf("年")+1, time.indexOf("月")));
    	int day=Integer.valueOf(time.substring(time.indexOf("月")+1, time.indexOf("日")));
    	System.out.println("year:"+year+" month:"+month+" day:"+day);
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at 0, so month 3 from the string is stored as 2. Hour, minute and
        // second stay at the current time.
        calendar.set(Calendar.MONTH, month-1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        System.out.println("TimeInMillis:"+calendar.getTimeInMillis());
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String systemTime=dateFormat.format(calendar.getTime());
        System.out.println(systemTime);
        return calendar;
    }
	/**
	 * 返回当前日期
	 * 
	 * @return
	 */
	public static String getDate() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String date = sDateFormat.format(new java.util.Date());
		return date;
	}
	
	/**
	 * 返回指定日期
	 * 
	 * @return
	 */

	
	public static String getDate(long time) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String datestring = sDateFormat.format(new Date(time));
		return datestring;
	}
	
	public static String getDateFormat(long time){
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		String datestring = sDateFormat.format(new Date(time));
		return datestring;
	}

	public static String getDateString(long outterTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		TimeZone timeZone = Calendar.getInstance().getTimeZone();
		// Sets the default zone explicitly, which a new SimpleDateFormat already uses anyway.
		dateFormat.setTimeZone(timeZone);
		String newTimeString = dateFormat.format(new Date(outterTime));
		return newTimeString;
	}

	public static String getDay(long inputDatetime) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日  HH:mm");

		long systerm = System.currentTimeMillis();// 当前时间
		System.out.println("当前时间："+systerm);
		long diff = systerm - inputDatetime;
		long day = diff / (1000 * 60 * 60 * 24);
		System.out.println("day:"+day);
		// diff equals the current time only when inputDatetime is 0; in that case the full format
		// of the current time is returned.
		if (diff == systerm) {
			return sDateFormat.format(new Date(diff));
		} else {
			// For example, 3 days 5 hours gives 3天前, anything from 10 days up gives 10天前, and less
			// than one day goes to getHour.
			if (day >= 10) {
				return "10天前";
			} else if (day < 10 && day >= 1) {
				return day + "天前";
			} else {
				return getHour(diff);
			}
		}
	}

	public static String getDay(String date) {
		String ret = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Date olderDate;

		try {
			olderDate = sdf.parse(date);
			ret = getDay(olderDate.getTime());

		} catch (ParseException e) {
			e.printStackTrace();
			// If parsing fails, the original string is returned unchanged.
			ret = date;
		}
		return ret;
	}
	/**
	 * 转化为相对时间显示样式
	 */
	public static String getDayTotal(String date){
		String ret = "";
		// Same fallback as getDay(String), but the string must use slashes and include a time of
		// day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		
		Date olderDate;
		
		try {
			olderDate = sdf.parse(date);
			ret = getDay(olderDate.getTime());
			
		} catch (ParseException e) {
			e.printStackTrace();
			ret = date;
		}
		return ret;
	}

	public static long getSystemDate() {
		return new Date().getTime();
	}

	public static Date getGreenwichTime(Date d) {
		Calendar calendar = Calendar.getInstance();
		TimeZone zone = calendar.getTimeZone();
		// Subtracts the zone's offset at that instant, so formatting the result in the local zone
		// shows UTC wall-clock time; in UTC+8 the value moves back 8 hours.
		calendar.setTimeInMillis(d.getTime() - zone.getOffset(d.getTime()));

		return calendar.getTime();
	}

	public static String getTimeFormat(long milutime) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
		String date = sDateFormat.format(new Date(milutime));
		return date;

	}

	public static String getHour(long diff) {
		String time = "刚刚";
		// Integer division truncates: 90 minutes gives 1小时之前 and 30 minutes gives 30分钟之前. Under 5
		// minutes, or a negative diff from a future time, gives 刚刚.
		long hour = diff / (60 * 60 * 1000);
		if (hour > 0) {
			time = hour + "小时之前";
		} else {
			if (hour == 0) {
				long minu = diff / (60 * 1000);
				if (minu >= 5) {
					time = minu + "分钟之前";
				} else {
					time = "刚刚";
				}
			} else {
				time = "刚刚";
			}
		}
		return time;
	}

	public static String transform(String date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		TimeZone timeZone = TimeZone.getTimeZone("GMT");
		dateFormat.setTimeZone(timeZone);
		Date newTime = new Date();
		try {
			newTime = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}
}
