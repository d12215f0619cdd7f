/*
 * Declares the Province table, three TEXT columns with no key. DBTable.createIfNoExists creates it
 * when absent, and upgradeTable drops and rebuilds it empty.
 */
package com.raldero.common.db;

import android.database.sqlite.SQLiteDatabase;

public class ProvinceTable extends DBTable
{
	public static final String TABLE_NAME	   = "Province";
	
	public static final String ID              = "id";
	public static final String SHORT_NAME      = "short_name";
	public static final String PROVINCE_NAME   = "province_name";
	
	ProvinceTable()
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
			SHORT_NAME + " TEXT, " +
			PROVINCE_NAME + " TEXT);";

		db.execSQL(sqlStr);
	}

	@Override
	void upgradeTable(SQLiteDatabase db) 
	{
		// Rows stored before an upgrade are not migrated; they vanish with the dropped table.
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		
		db.execSQL(sql);
		
		createTable(db);
	}

}
