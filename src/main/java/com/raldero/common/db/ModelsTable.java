/*
 * Declares the Models table, the only table here whose id is a PRIMARY KEY, with name, image,
 * price, series and compare columns, all TEXT. Upgrade drops and rebuilds it empty.
 */
package com.raldero.common.db;

import android.database.sqlite.SQLiteDatabase;

public class ModelsTable extends DBTable
{
	public static final String TABLE_NAME         = "Models";
	
	public static final String ID                 = "id";
	public static final String MODELS_NAME        = "models_name";
	public static final String IMAGE              = "image";
	public static final String COMPANY_PRICE      = "company_price";
	public static final String SERIES_ID          = "series_id";
	public static final String COMPARE_ID         = "compare_id";
	public static final String SERIES_NAME        = "series_name";
	public static final String FOUR_S_PRICE       = "four_s_price";
	
	ModelsTable()
	{
		super(TABLE_NAME);
	}

	@Override
	void createTable(SQLiteDatabase db) 
	{
		String sqlStr =
			"CREATE TABLE " +
			TABLE_NAME + " (" +
			ID + " TEXT PRIMARY KEY, " + 
			MODELS_NAME + " TEXT, " +
			IMAGE + " TEXT, " + 
			COMPANY_PRICE + " TEXT, " + 
			SERIES_ID + " TEXT, " +
			COMPARE_ID + " TEXT, " +
			SERIES_NAME + " TEXT, " +
			FOUR_S_PRICE + " TEXT);";
			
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
