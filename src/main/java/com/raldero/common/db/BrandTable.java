/*
 * Defines the SQLite schema of the Brand table, five TEXT columns with no key or constraints.
 * DBTable uses it when creating a missing table, and TableFactory uses it when dropping and
 * recreating the table.
 */
package com.raldero.common.db;

import android.database.sqlite.SQLiteDatabase;

public class BrandTable extends DBTable 
{
	public static final String TABLE_NAME      = "Brand";
	
	public static final String ID              = "id";
	public static final String SHORT_NAME      = "short_name";
	public static final String BRAND_NAME      = "brand_name";
	public static final String IMAGE           = "image";
	public static final String ENGLISH         = "english";
	
	BrandTable()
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
			BRAND_NAME + " TEXT, " + 
			IMAGE + " TEXT, " + 
			ENGLISH + " TEXT );";

		db.execSQL(sqlStr);
	}

	@Override
	void upgradeTable(SQLiteDatabase db) 
	{
		// Upgrading discards every stored row: the table is dropped, then rebuilt empty from
		// createTable's current schema.
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		
		db.execSQL(sql);
		
		createTable(db);
	}

}
