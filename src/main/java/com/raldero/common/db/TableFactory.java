/*
 * Holds one static instance of each of the seven table definitions and applies the same operation
 * to all of them. createIfNoExists adds whichever tables are missing, and onUpgrade drops and
 * rebuilds every table.
 */
package com.raldero.common.db;

import android.database.sqlite.SQLiteDatabase;

public class TableFactory 
{
	private static final BrandTable    mBrandTable    = new BrandTable();
	private static final ModelsTable   mModelsTable   = new ModelsTable();
	private static final ProvinceTable mProvinceTable = new ProvinceTable();
	private static final CityTable     mCityTable     = new CityTable();
	private static final PriceTable    mPriceTable    = new PriceTable();
	private static final LevelTable    mLevelTable    = new LevelTable();
	private static final DealerTable   mDealerTable   = new DealerTable();
 
	public static void createIfNoExists(SQLiteDatabase db)
	{
		mBrandTable.createIfNoExists(db);
	    mModelsTable.createIfNoExists(db);		
		mProvinceTable.createIfNoExists(db);
		mCityTable.createIfNoExists(db);
		mPriceTable.createIfNoExists(db);
		mLevelTable.createIfNoExists(db);
		mDealerTable.createIfNoExists(db);
	}
	
	/**
	 * oldVersion and newVersion are not consulted: whatever the version step, all seven tables are
	 * dropped and recreated empty, in the same order as creation.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		mBrandTable.upgradeTable(db);
	    mModelsTable.upgradeTable(db);		
		mProvinceTable.upgradeTable(db);
		mCityTable.upgradeTable(db);
		mPriceTable.upgradeTable(db);
		mLevelTable.upgradeTable(db);
		mDealerTable.upgradeTable(db);
		
	}

}
