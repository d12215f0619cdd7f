/*
 * Keeps cities in the City table. Inserts skip ids already present, reads map rows into City
 * objects, and lookups run by id, by provinceId or by name. Unlike the brand reads, none of these
 * reads catch exceptions, so a database error reaches the caller after the cursor is closed. Only
 * findTotal() copies the Letter column into its results.
 */
package com.raldero.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldero.common.base.BaseProvider;
import com.raldero.data.City;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityProvider extends BaseProvider {

	public long insert(City city) {
		ContentValues values = new ContentValues();

		// Stays -1 when findByID already finds the id; otherwise it takes the database insert's
		// result.
		long success = -1;

		String id = city.getId();
		City savedCity = findByID(id);

		if (savedCity == null) {

			values.put("id", id);
			values.put("code", city.getCode());
			values.put("name", city.getName());
			values.put("provinceId", city.getProvinceId());
			values.put("Letter", city.getLetter());

			success = getWritableDatabase().insert("City", null, values);

		}

		return success;
	}

	public int insert(List<City> citys) {
		int count = 0;

		Iterator<City> iterator = citys.iterator();

		while (iterator.hasNext()) {

			City city = iterator.next();

			long id = insert(city);

			// Counts only rows actually written. Entries returning -1 are dropped from the
			// caller's list, so [X, X] stores one city, returns 1 and leaves the list as [X].
			if (id > 0) {

				count++;
			}

			// 如果标识为-1，则表示当前数据已经存在，已经没有更新的必要了。
			if (id == -1) {

				iterator.remove();
			}

		}

		return count;
	}

	public int deleteTotal() {

		return getWritableDatabase().delete("City", null, null);

	}

	/**
	 * 根据省ID，删除对应的城市对象
	 * 
	 * @param provinceID
	 * @return
	 */
	public int deleteTotal(String provinceID) {

		
		// Ends as -1 when the delete throws; otherwise it is the number of rows removed, 0 when
		// the province had none.
		int count = -1;
		
		try {
			
			count = getWritableDatabase().delete("City", "provinceId=?", new String[] { provinceID });

		} catch (Exception e) {
			count = -1;
		}
		
		return count;

	}

	public City findByID(String id) {
		Cursor cursor = null;
		City city = null;

		String selection = "id = ?";
		String[] selectionArgs = { id };

		try {

			cursor = getReadableDatabase().query("City", null, selection, selectionArgs, null, null, null);

			// The last matching row wins; null is returned when nothing matched.
			while (cursor.moveToNext()) {

				city = new City();

				city.setId(cursor.getString(cursor.getColumnIndex("id")));
				city.setCode(cursor.getString(cursor.getColumnIndex("code")));
				city.setName(cursor.getString(cursor.getColumnIndex("name")));
				city.setProvinceId(cursor.getString(cursor.getColumnIndex("provinceId")));

			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return city;
	}

	public List<City> findTotal() {

		List<City> citys = new ArrayList<City>();
		City city = null;

		Cursor cursor = null;
		try {

			// No order is given, so rows follow the database's own order, unlike the per-province
			// query below.
			cursor = getReadableDatabase().query("City", null, null, null, null, null, null);

			while (cursor.moveToNext()) {

				city = new City();
				city.setId(cursor.getString(cursor.getColumnIndex("id")));
				city.setCode(cursor.getString(cursor.getColumnIndex("code")));
				city.setName(cursor.getString(cursor.getColumnIndex("name")));
				city.setProvinceId(cursor.getString(cursor.getColumnIndex("provinceId")));
				city.setLetter(cursor.getString(cursor.getColumnIndex("Letter")));

				citys.add(city);

			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return citys;

	}

	/**
	 * 根据ProvinceID，查找城市
	 * 
	 * @param provinceID
	 * @return
	 */
	public List<City> findTotal(String provinceID) {

		List<City> cityList = new ArrayList<City>();
		City city = null;

		Cursor cursor = null;
		String orderBy = "id" + " " + "ASC";

		try {

			// Ordered by id ascending; the Letter column is not copied here.
			cursor = getReadableDatabase().query("City", null, "provinceId=?", new String[] { provinceID }, null,
					null, orderBy);

			while (cursor.moveToNext()) {

				city = new City();
				city.setId(cursor.getString(cursor.getColumnIndex("id")));
				city.setCode(cursor.getString(cursor.getColumnIndex("code")));
				city.setName(cursor.getString(cursor.getColumnIndex("name")));
				city.setProvinceId(cursor.getString(cursor.getColumnIndex("provinceId")));
				cityList.add(city);

			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return cityList;
	}

	/**
	 * 根据城市名称查找城市ID，找不到唯一结果时返回"1"
	 * 
	 * @param name
	 */
	public String findCityID(String name) {

		String[] columns = { "id" };
		String selection = "name = ?";
		String[] selectionArgs = { name };

		Cursor cursor = null;
		// Returned when no single match exists, for example two cities sharing one name, or none
		// at all.
		String id = "1";

		try {

			cursor = getReadableDatabase().query("City", columns, selection, selectionArgs, null, null, null);

			// Requiring getCount() == 1 means an ambiguous name is never resolved by taking the
			// first row.
			if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst())

				id = cursor.getString(0);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return id;

	}

}
