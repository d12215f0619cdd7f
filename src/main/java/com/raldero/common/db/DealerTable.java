/*
 * Declares the dealer table: eleven TEXT columns holding identity, contact, location, price and
 * distance fields. DBTable creates it when missing, and upgradeTable drops and recreates it empty.
 */
package com.raldero.common.db;

import android.database.sqlite.SQLiteDatabase;

public class DealerTable extends DBTable
{
	public static final String TABLE_NAME = "dealer";
	
	public static final String ID         = "id";
	public static final String SHORTNAME  = "shortName";
	public static final String DEALERNAME = "dealerName";
	public static final String MEMBERTYPE = "memberType";
	public static final String WEBSITE    = "website";
	/**
	 * Every column is TEXT, so numeric-looking values such as coordinates, prices and distances
	 * are stored as strings under SQLite's TEXT affinity.
	 */
	public static final String LATITUDE   = "latitude";
	public static final String LONGITUDE  = "longtitude";
	public static final String MINPRICE   = "minPrice";
	public static final String DISTANCE   = "distance";
	public static final String ADDRESS    = "address";
	public static final String PHONE      = "phone";
	
	DealerTable()
	{
		super(TABLE_NAME);
	}

	@Override
	void createTable(SQLiteDatabase db)
	{
		String sql =
			"CREATE TABLE " +
			TABLE_NAME + " (" +
			ID + " TEXT, " + 
			SHORTNAME + " TEXT, " +
			DEALERNAME + " TEXT, " + 
			MEMBERTYPE + " TEXT, " + 
			WEBSITE + " TEXT, " + 
			LATITUDE + " TEXT, " + 
			LONGITUDE + " TEXT, " + 
			MINPRICE + " TEXT, " + 
			DISTANCE + " TEXT, " + 
			ADDRESS + " TEXT, " + 
			PHONE + " TEXT);";

		db.execSQL(sql);
	}

	@Override
	void upgradeTable(SQLiteDatabase db)
	{
		// Dropping erases every dealer row; createTable then rebuilds the table empty.
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		
		db.execSQL(sql);
		
		createTable(db);

	}

}
