/*
 * Static entry point that applies schema work to the alarm table first and then the note table.
 */
package lc.smart.android.db;

import android.database.sqlite.SQLiteDatabase;

import lc.smart.android.helper.DebugHelper;

public class TableFactory {
	private static final String TAG = "TableFactory";
	/**
	 * Built without a Context and used only for their schema methods.
	 */
	private static final AlarmTable mAlarmTable = new AlarmTable();
	private static final NoteTable mNoteTable = new NoteTable();

	public static void createIfNoExists(SQLiteDatabase db) {
		DebugHelper.v(TAG, "createIfNoExists called!");
		mAlarmTable.createIfNoExists(db);
		mNoteTable.createIfNoExists(db);
	}

	public static void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		DebugHelper.v(TAG, "onUpgrade called!");
		// Only the alarm table is rebuilt on upgrade; the note table keeps its rows.
		mAlarmTable.upgradeTable(db);
	}
}
