/*
 * Stores brands in the Brand table, inserting only ids not yet present and reading rows back into
 * Brand objects. The single-brand insert checks findByID first, and the list insert builds on it
 * and prunes skipped entries from the caller's list. Every read catches any exception, deletes the
 * whole table and returns what it had built so far, so a failed read leaves the table empty.
 */
package com.raldero.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldero.common.base.BaseProvider;
import com.raldero.data.Brand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BrandProvider extends BaseProvider {

	public long insert(Brand brand) {

		ContentValues values = new ContentValues();

		// Stays -1 when the id is already stored; otherwise it takes the database insert's result.
		long success = -1;

		String id = brand.getId();
		Brand savedBrand = findByID(id);

		if (savedBrand == null) {

			values.put("id", id);
			values.put("short_name", brand.getShortName());
			values.put("brand_name", brand.getBrandName());
			values.put("image", brand.getImage());
			values.put("english", brand.getEnglish());
			success = getWritableDatabase().insert("Brand", null, values);

		}

		return success;

	}

	public int insert(List<Brand> brands) {

		int count = 0;

		Iterator<Brand> iterator = brands.iterator();

		while (iterator.hasNext()) {

			Brand brand = iterator.next();

			long id = insert(brand);

			// Worked case: brands [A, B, A] on an empty table give ids >0, >0, -1, so count is 2.
			// The second A is removed from the passed list, which must support Iterator.remove.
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

		return getWritableDatabase().delete("Brand", null, null);

	}

	public Brand findByID(String id) {

		Cursor cursor = null;
		Brand brand = null;

		try {

			String selection = "id = ?";
			String[] selectionArgs = { id };

			cursor = getReadableDatabase().query("Brand", null, selection, selectionArgs, null, null, null);

			// If several rows share the id, the last one read is returned.
			while (cursor.moveToNext()) {

				brand = new Brand();

				brand.setId(cursor.getString(cursor.getColumnIndex("id")));
				brand.setShortName(cursor.getString(cursor.getColumnIndex("short_name")));
				brand.setBrandName(cursor.getString(cursor.getColumnIndex("brand_name")));
				brand.setImage(cursor.getString(cursor.getColumnIndex("image")));
				brand.setEnglish(cursor.getString(cursor.getColumnIndex("english")));

			}

		} catch (Exception e) {

			// 如果查询数据失败，则对不一致的数据表进行删除。
			deleteTotal();

		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		// Null when no row matched or the read failed. After a failure the table has been wiped,
		// so insert goes on to add the brand to the emptied table.
		return brand;
	}

	public List<Brand> fuzzySearch(String searchContent) {

		List<Brand> brands = new ArrayList<Brand>();
		Brand brand = null;

		String selection = "brand_name LIKE ? or english LIKE ?";
		// The text is wrapped in % on both sides for a substring match. Any % or _ inside it act
		// as wildcards, and a null searchContent becomes the text null through string
		// concatenation.
		String[] selectionArgs = { "%" + searchContent + "%" , "%" + searchContent + "%" };

		Cursor cursor = null;
		// Fuzzy results come ordered by id, while findTotal orders by short_name.
		String orderBy = "id" + " " + "ASC";

		try {

			cursor = getReadableDatabase().query("Brand", null, selection, selectionArgs, null, null, orderBy);

			while (cursor.moveToNext()) {

				brand = new Brand();
				brand.setId(cursor.getString(cursor.getColumnIndex("id")));
				brand.setShortName(cursor.getString(cursor.getColumnIndex("short_name")));
				brand.setBrandName(cursor.getString(cursor.getColumnIndex("brand_name")));
				brand.setImage(cursor.getString(cursor.getColumnIndex("image")));
				brand.setEnglish(cursor.getString(cursor.getColumnIndex("english")));
				brands.add(brand);

			}

		} catch (Exception e) {

			// 如果查询数据失败，则对不一致的数据表进行删除。
			deleteTotal();

		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}

		// On a failed read, any brands built before the exception are still returned, along with
		// the table being cleared.
		return brands;
	}

	public List<Brand> findTotal() {

		List<Brand> brands = new ArrayList<Brand>();
		Brand brand = null;

		Cursor cursor = null;
		String orderBy = "short_name" + " " + "ASC";

		try {

			cursor = getReadableDatabase().query("Brand", null, null, null, null, null, orderBy);

			while (cursor.moveToNext()) {

				brand = new Brand();
				brand.setId(cursor.getString(cursor.getColumnIndex("id")));
				brand.setShortName(cursor.getString(cursor.getColumnIndex("short_name")));
				brand.setBrandName(cursor.getString(cursor.getColumnIndex("brand_name")));
				brand.setImage(cursor.getString(cursor.getColumnIndex("image")));
				brand.setEnglish(cursor.getString(cursor.getColumnIndex("english")));
				brands.add(brand);

			}

		} catch (Exception e) {

			// 如果查询数据失败，则对不一致的数据表进行删除。
			deleteTotal();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return brands;

	}

}
