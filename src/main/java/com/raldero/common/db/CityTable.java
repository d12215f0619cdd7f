/*
 * Declares the City table's schema, five TEXT columns including a provinceId column. It is rebuilt
 * empty on upgrade through the DBTable hooks that TableFactory calls.
 */
package com.raldero.common.db;

import android.database.sqlite.SQLiteDatabase;

public class CityTable extends DBTable
{
	public static final String TABLE_NAME = "City";
	
	public static final String ID         = "id";
	public static final String CODE       = "code";
	public static final String LETTER     = "Letter";
	public static final String NAME       = "name";
	public static final String PROCINCEID = "provinceId";
	
	CityTable()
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
			CODE + " TEXT, " +
			LETTER + " TEXT, " + 
			NAME + " TEXT, " + 
			PROCINCEID + " TEXT);";

		db.execSQL(sqlStr);
	}

	@Override
	void upgradeTable(SQLiteDatabase db)
	{
		// Dropping first means createTable never meets an existing City table; all rows are lost
		// and must be reloaded.
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		
		db.execSQL(sql);
		
		createTable(db);

	}

}
