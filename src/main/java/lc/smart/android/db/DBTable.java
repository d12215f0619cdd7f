/*
 * Base for one table's schema code: each instance keeps its table name, and subclasses supply the
 * create and upgrade steps.
 */
package lc.smart.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class DBTable {
	String mTableName;

	DBTable(String tableName) {
		mTableName = tableName;
	}

	public abstract void add();

	public void createIfNoExists(SQLiteDatabase db) {
		// Counts sqlite_master entries of type table with this name; an empty cursor or a count of
		// 0 leads to createTable, so an existing table is never recreated here.
		Cursor cursor = db
				.rawQuery(
						"SELECT COUNT(*) FROM sqlite_master where type='table' and name='"
								+ mTableName + "'", null);

		cursor.moveToFirst();
		if (cursor.isAfterLast() || cursor.getInt(0) == 0) {
			createTable(db);
		}
		cursor.close();
	}

	abstract void createTable(SQLiteDatabase db);

	public abstract void delete();

	public abstract void select();

	public abstract void update();

	abstract void upgradeTable(SQLiteDatabase db);
}
