/*
 * Schema code for the alarm table: column name constants, the CREATE TABLE statement and an
 * upgrade that rebuilds the table. The no-argument constructor, used by TableFactory, leaves
 * mDBConnector null, while the Context constructor fetches the shared DBConnector.
 */
package lc.smart.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * alarm闹钟表
 */
public class AlarmTable extends DBTable {
	private DBConnector mDBConnector = null;
	public static final String ALARM_TABLE = "alarm";
	public static final String ID = "_id";
	public static final String TITLE = "title";
	public static final String DATE = "date";
	public static final String REPEAT = "repeat";
	public static final String LABLE = "lable";
	public static final String IS_OPNE = "is_open";
	public static final String RING = "ring";
	public static final String VOLUME = "volume";
	public static final String NOTE_ID = "note_id";
	AlarmTable() {
		super(ALARM_TABLE);
	}
	AlarmTable(Context context) {
		super(ALARM_TABLE);
		mDBConnector = DBConnector.getInstance(context);
	}
	@Override
	public void add() {
		
	}
	@Override
	void createTable(SQLiteDatabase db) {
		String sql;
		// _id is an autoincrementing key; is_open and volume are INTEGER columns, and note_id is
		// TEXT.
		sql = "CREATE TABLE "+ALARM_TABLE+" ("
		+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
		+TITLE+" TEXT, "
		+DATE+" TEXT, "
		+REPEAT+" TEXT, "
		+LABLE+" TEXT, "
		+IS_OPNE+" INTEGER, "		
		+VOLUME+" INTEGER, "
		+NOTE_ID+" TEXT );";
		db.execSQL(sql);
	}
	@Override
	public void delete() {
		
	}

	@Override
	public void select() {
		
	}
	@Override
	public void update() {
		
	}
	@Override
	void upgradeTable(SQLiteDatabase db) {
		// Dropping before recreating deletes every stored alarm when the database is upgraded.
		String sql = "DROP TABLE IF EXISTS "+ALARM_TABLE;
		db.execSQL(sql);
		createTable(db);
	}

}
