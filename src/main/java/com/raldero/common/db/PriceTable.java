/*
 * Declares the two-column Price table, id and name as TEXT, with the same layout as Level. DBTable
 * creates it when absent, and upgradeTable drops and recreates it empty.
 */
package com.raldero.common.db;

import android.database.sqlite.SQLiteDatabase;

public class PriceTable extends DBTable
{
	public static final String TABLE_NAME  = "Price";
	
	public static final String ID          = "id";
	public static final String NAME        = "name";
	
	PriceTable()
	{
		super(TABLE_NAME);
	}

	@Override
	void createTable(SQLiteDatabase db) 
	{
		String sqlStr =
			"CREATE TABLE " +
			TABLE_NAME + " (" +
			ID + " TEXT, " + 
			NAME + " TEXT);";

		db.execSQL(sqlStr);
	}

	@Override
	void upgradeTable(SQLiteDatabase db) 
	{
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		
		db.execSQL(sql);
		
		createTable(db);
	}

}
