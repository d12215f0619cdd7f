/*
 * Holds one process-wide SQLiteOpenHelper for the app's database, with creation and upgrades
 * delegated to TableFactory. initDBConnector must run first, because both getters use the helper
 * it creates. All methods share the class lock.
 */
package com.raldero.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database (the tables of TableFactory) and hands it to the providers.
 */
public class ConnectManager {
	private static final String DB_NAME = "raldero.db";
	private static final int DB_VERSION = 1;
	private static SQLiteOpenHelper helper;

	public static synchronized void initDBConnector(Context context) {
		// Later calls keep the first helper, whatever context they pass.
		if (helper == null) {
			helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					TableFactory.createIfNoExists(db);
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					TableFactory.onUpgrade(db, oldVersion, newVersion);
				}
			};
		}
	}

	public static synchronized SQLiteDatabase getWriteDB() {
		// The file is opened lazily. The first call creates or upgrades it through onCreate or
		// onUpgrade.
		return helper.getWritableDatabase();
	}

	public static synchronized SQLiteDatabase getReadDB() {
		return helper.getReadableDatabase();
	}

	/**
	 * Closes the open database. The connector stays, so the next getWriteDB/getReadDB opens it
	 * again (BrandPage closes after each read of the collections).
	 */
	public static synchronized void closeDB() {
		if (helper != null) {
			helper.close();
		}
	}
}
