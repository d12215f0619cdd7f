/*
 * Names the database file and its version, the alarm table and its column keys, plus two integer
 * codes kept beside them. The column strings are the literal names stored, so changing one changes
 * which column is addressed.
 */
package lc.smart.android.helper;

public class ContentsHelper {
	
	/**
	 * Unlike DebugHelper.is_DubugMode, this flag is not final and starts true, so code reading it
	 * can be switched at run time.
	 */
	public static boolean IS_DUBUG_MODE = true; 
	 // 通知数据库名
	public final static String DB_NAME = "c_calendar.db";
	
	public final static int DB_VERSION = 1;

	// 表名
	public final static String ALARM_TABLE = "alarm";
	// 共有字段
	public final static String ID = "_id";
	
	public final static String TITLE = "title";
	
	public final static String LABLE = "lable";
	

	public final static String DATE = "date";
	//重复
	public final static String REPEAT = "repeat";
	//铃声
	public final static String RING = "ring";
	//是否开启
	public final static String IS_OPNE = "is_open";
	//音量
	public final static String VOLUME = "volume";
	//NOTE  ID
	public final static String NOTE_ID = "note_id";
	
	public final static int UPDATE_DATA = 10;

	public final static int UPDATE_VIEW = 20;
	

}
