/*
 * Keeps car models in a local SQLite table, one row per model id, holding the type and the model
 * as Gson JSON. Every public read and write is synchronized on the single instance and goes
 * through one helper. find loads a row by id, and getCarModel and getCompareModel filter that row
 * by type. addViewedCarModel relies on getCarModel so that a compare-list model is never turned
 * back into a viewed one. updateCarModelType rewrites the type column and the JSON together, so
 * the two always agree.
 */
package com.raldero.common.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.raldero.bean.CarModel;

import java.util.ArrayList;
import java.util.List;

import lc.smart.android.helper.DebugHelper;

/**
 * The car models kept on the phone, one row per model id, filed under the model's type: "0"
 * viewed, "1" added to the compare list, "3" being compared. Saving a model again moves it to
 * its new type.
 */
public class CarDataManager {
	static final String TAG = CarDataManager.class.getName();
	private static final String DB_NAME = "car_model.db";
	private static final String TABLE = "car_model";
	private static CarDataManager instance;
	private final SQLiteOpenHelper helper;
	private final Context appContext;
	private final Gson gson = new Gson();

	private CarDataManager(Context context) {
		appContext = context.getApplicationContext();
		helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// model_id is the primary key, so replace in addCarModel removes an old row with
				// the same id before inserting the new one.
				db.execSQL("CREATE TABLE " + TABLE
						+ " (model_id TEXT PRIMARY KEY, type TEXT, content TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Instances are compared by identity, so one application always gets the same object and its
	 * synchronized methods share one lock.
	 */
	public static synchronized CarDataManager getInstance(Context context) {
		// A new application (a new process) gets a store of its own.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new CarDataManager(context);
		}
		return instance;
	}

	/**
	 * The models of a type, oldest first, in a new list the caller may change.
	 */
	public synchronized List<CarModel> getCarModels(String type) {
		List<CarModel> models = new ArrayList<CarModel>();
		// Sorting on rowid makes insertion order the list order. updateCarModelType keeps a row's
		// rowid, so a moved model keeps its old position within its new type.
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "content" }, "type=?",
				new String[] { type }, null, null, "rowid");
		while (c.moveToNext()) {
			// Each model is rebuilt from its stored JSON. The type column is used only for
			// filtering.
			models.add(gson.fromJson(c.getString(0), CarModel.class));
		}
		c.close();
		return models;
	}

	/**
	 * The model of that id in the compare list (type "1" or "3"), or null.
	 */
	public synchronized CarModel getCarModel(String id) {
		CarModel model = find(id);
		// For example, an id stored with type "0" gives null here even though its row exists.
		return model != null && ("1".equals(model.getType()) || "3".equals(model.getType())) ? model : null;
	}

	/**
	 * The model of that id while it is being compared (type "3"), or null.
	 */
	public synchronized CarModel getCompareModel(String id) {
		CarModel model = find(id);
		return model != null && "3".equals(model.getType()) ? model : null;
	}

	private CarModel find(String id) {
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "content" }, "model_id=?",
				new String[] { id }, null, null, null);
		// Only the first row is read. model_id is the primary key, so there is never more than
		// one.
		CarModel model = c.moveToFirst() ? gson.fromJson(c.getString(0), CarModel.class) : null;
		c.close();
		return model;
	}

	/**
	 * Saves the model under its type, replacing any row of the same id; it then counts as the
	 * newest of its type.
	 */
	public synchronized void addCarModel(CarModel model) {
		DebugHelper.v(TAG, "addCarModel called! " + model.getId() + " type " + model.getType());
		ContentValues values = new ContentValues();
		// The id is written as text with "" + so it matches the string ids that find and the
		// delete and update methods pass. A null id becomes the text "null".
		values.put("model_id", "" + model.getId());
		values.put("type", model.getType());
		// The JSON carries the type too, so a later find returns the type saved here.
		values.put("content", gson.toJson(model));
		helper.getWritableDatabase().replace(TABLE, null, values);
	}

	/**
	 * Saves a model the user looked at as viewed ("0"), unless it is in the compare list.
	 */
	public synchronized void addViewedCarModel(CarModel model) {
		// Example: a model stored as "3" is left untouched. A model stored as "0", or not stored
		// at all, is saved as "0" and becomes the newest viewed model.
		if (getCarModel("" + model.getId()) == null) {
			// This also changes the caller's own model object.
			model.setType("0");
			addCarModel(model);
		}
	}

	/**
	 * Moves a saved model to another type; nothing happens when no model has that id.
	 */
	public synchronized void updateCarModelType(String id, String type) {
		CarModel model = find(id);
		if (model != null) {
			model.setType(type);
			ContentValues values = new ContentValues();
			values.put("type", type);
			values.put("content", gson.toJson(model));
			// Updates the row in place, keeping its rowid and so its place in the new type's
			// ordering.
			helper.getWritableDatabase().update(TABLE, values, "model_id=?", new String[] { id });
		}
	}

	/** The models of a type (as getCarModels). */
	public List<CarModel> getCarModelsByType(String type) {
		return getCarModels(type);
	}

	/** The model of that id in the compare list (as getCarModel). */
	public CarModel getCarModelById(String id) {
		return getCarModel(id);
	}

	/** Saves the model under its type (as addCarModel). */
	public void saveCarModel(CarModel model) {
		addCarModel(model);
	}

	public synchronized void deleteCarModel(String id) {
		// Deleting an id that is not stored changes nothing.
		helper.getWritableDatabase().delete(TABLE, "model_id=?", new String[] { id });
	}

	/**
	 * Deletes every model of a type.
	 */
	public synchronized void deleteCarModels(String type) {
		helper.getWritableDatabase().delete(TABLE, "type=?", new String[] { type });
	}
}
