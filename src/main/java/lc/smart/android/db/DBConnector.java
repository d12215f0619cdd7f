/*
 * Single shared SQLiteOpenHelper for the c_calendar.db file; it hands schema creation and upgrades
 * to TableFactory.
 */
package lc.smart.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import lc.smart.android.helper.DebugHelper;

public class DBConnector extends SQLiteOpenHelper {
	private static final String TAG = "DBConnector";
	private static DBConnector mInstance = null;
	static final String DB_NAME = "c_calendar.db";
	static final int DB_VERSION = 1;

	private DBConnector(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		DebugHelper.v(TAG, "DBConnector called!");
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance; later calls
	 * ignore their context and return that instance.
	 */
	public static synchronized DBConnector getInstance(Context context) {
		DebugHelper.v(TAG, "getInstance called!");
		if (mInstance == null) {
			mInstance = new DBConnector(context);
		}
		return mInstance;
	}

	/**
	 * SQLiteOpenHelper calls this when the database file does not exist yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		DebugHelper.v(TAG, "onCreate called!");
		TableFactory.createIfNoExists(db);
	}

	/**
	 * Called when the stored version is below DB_VERSION; arg1 is the old version and arg2 the new
	 * one.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		DebugHelper.v(TAG, "onUpgrade called!");
		TableFactory.onUpgrade(db, arg1, arg2);
	}
}
