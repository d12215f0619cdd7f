/*
 * Records viewed car series in SQLite, one row per series id, with the series stored as Gson JSON.
 * An autoincrement _id records the order of viewing. A UNIQUE serie_id lets insert replace an
 * older row of the same series. All methods are synchronized on the single instance per
 * application.
 */
package com.raldero.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.raldero.bean.CarSerie;

import java.util.ArrayList;
import java.util.List;

/**
 * The car series the user looked at, newest first, one row per series: looking at a series
 * again moves it to the top.
 */
public class CarSerieDatabase {
	private static final String DB_NAME = "car_serie.db";
	private static final String TABLE = "car_serie";
	private static CarSerieDatabase instance;
	private final SQLiteOpenHelper helper;
	private final Context appContext;
	private final Gson gson = new Gson();

	private CarSerieDatabase(Context context) {
		appContext = context.getApplicationContext();
		helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// AUTOINCREMENT never reuses an _id, so a replaced row always gets a larger _id
				// than every other row and sorts first in queryAll.
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, serie_id INTEGER UNIQUE, content TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static synchronized CarSerieDatabase getInstance(Context context) {
		// A new application (a new process) gets a store of its own.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new CarSerieDatabase(context);
		}
		return instance;
	}

	/**
	 * Every viewed series, newest first, in a new list.
	 */
	public synchronized List<CarSerie> queryAll() {
		List<CarSerie> series = new ArrayList<CarSerie>();
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "content" }, null, null, null, null,
				"_id DESC");
		while (c.moveToNext()) {
			series.add(gson.fromJson(c.getString(0), CarSerie.class));
		}
		c.close();
		return series;
	}

	/**
	 * Records that the series was viewed now.
	 */
	public synchronized void insert(CarSerie carSerie) {
		ContentValues values = new ContentValues();
		// Example: inserting series 7 when it is already stored makes replace delete the old row
		// on the UNIQUE conflict and add a new one with the next _id. Series 7 then moves to the
		// top.
		values.put("serie_id", carSerie.getId());
		values.put("content", gson.toJson(carSerie));
		helper.getWritableDatabase().replace(TABLE, null, values);
	}

	public synchronized void deleteAll() {
		// Removes the rows but not the autoincrement counter, so _id values keep rising after a
		// clear.
		helper.getWritableDatabase().delete(TABLE, null, null);
	}
}
