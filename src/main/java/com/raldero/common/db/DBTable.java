/*
 * Base for each table definition: keeps the table name that createIfNoExists looks up in
 * sqlite_master before calling the subclass's createTable.
 */
package com.raldero.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class DBTable
{
	String mTableName;
	
	DBTable(String tableName)
	{
		mTableName = tableName;
	}
	
	public void createIfNoExists(SQLiteDatabase db)
	{
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master where type='table' and name='" + mTableName + "'", null);
		
		c.moveToFirst();
		
		// An empty cursor and a count of 0 both mean the table is absent, so either one leads to
		// creation.
		if(c.isAfterLast() || c.getInt(0) == 0)
		{
			createTable(db);
		}
		
		c.close();
	}
	
	abstract void createTable(SQLiteDatabase db);
	
	abstract void upgradeTable(SQLiteDatabase db);
}
