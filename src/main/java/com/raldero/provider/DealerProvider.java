/*
 * Persists saved dealers in the dealer table, one row per id, and reads them back by id or all at
 * once. insert checks findByID first and writes only new ids, while the list insert counts new
 * rows and prunes skipped ones from the caller's list. delete turns any database exception into
 * -1, but the reads let exceptions propagate after closing the cursor. All eleven columns,
 * including the longtitude column, are mapped the same way on write and on both reads.
 */
package com.raldero.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldero.common.base.BaseProvider;
import com.raldero.data.Dealer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DealerProvider extends BaseProvider {

	public long insert(Dealer dealer) {

		ContentValues values = new ContentValues();

		// Remains -1 when the id already exists, so a stored dealer keeps its old field values
		// even if the new object differs.
		long success = -1;

		String dealerID = dealer.getId();
		Dealer savedDealer = findByID(dealerID);

		if (savedDealer == null) {

			values.put("id", dealerID);
			values.put("address", dealer.getAddress());
			values.put("dealerName", dealer.getDealerName());
			values.put("distance", dealer.getDistance());
			values.put("memberType", dealer.getMemberType());
			values.put("minPrice", dealer.getMinPrice());
			values.put("phone", dealer.getPhone());
			values.put("shortName", dealer.getShortName());
			values.put("website", dealer.getWebsite());
			values.put("latitude", dealer.getLatitude());
			// The column is named longtitude, the same name both reads below use; it receives
			// getLongitude's value.
			values.put("longtitude", dealer.getLongitude());

			success = getWritableDatabase().insert("dealer", null, values);

		}

		return success;
	}

	public int insert(List<Dealer> dealers) {

		int count = 0;

		Iterator<Dealer> iterator = dealers.iterator();

		while (iterator.hasNext()) {

			Dealer dealer = iterator.next();

			long id = insert(dealer);

			// Worked case: dealers [D1, D1] on an empty table give one positive id and one -1, so
			// count is 1 and the duplicate is removed from the passed list.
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

		return getWritableDatabase().delete("dealer", null, null);

	}

	/**
	 * 根据ID删除4S店
	 * @param id
	 * @return
	 */
	public int delete(String id) {

		// Ends as -1 when the delete throws; otherwise it is the number of rows removed, 0 when
		// the id was not stored.
		int count = -1;

		try {

			count = getWritableDatabase().delete("dealer", "id=?", new String[] { id });

		} catch (Exception e) {
			count = -1;
		}

		return count;

	}

	public Dealer findByID(String id) {
		
		Cursor cursor = null;
		Dealer dealer = null;

		String selection = "id = ?";
		String[] selectionArgs = { id };

		try {

			cursor = getReadableDatabase().query("dealer", null, selection, selectionArgs, null, null, null);

			// The last matching row wins; null is returned when no dealer has this id.
			while (cursor.moveToNext()) {

				dealer = new Dealer();

				dealer.setId(cursor.getString(cursor.getColumnIndex("id")));
				dealer.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				dealer.setDealerName(cursor.getString(cursor.getColumnIndex("dealerName")));
				dealer.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
				dealer.setMemberType(cursor.getString(cursor.getColumnIndex("memberType")));
				dealer.setMinPrice(cursor.getString(cursor.getColumnIndex("minPrice")));
				dealer.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
				dealer.setShortName(cursor.getString(cursor.getColumnIndex("shortName")));
				dealer.setWebsite(cursor.getString(cursor.getColumnIndex("website")));
				dealer.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
				dealer.setLongitude(cursor.getString(cursor.getColumnIndex("longtitude")));

			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return dealer;
	}

	public List<Dealer> findTotal() {

		List<Dealer> dealerList = new ArrayList<Dealer>();
		Dealer dealer = null;

		Cursor cursor = null;

		try {

			// No order is given, so dealers come back in the database's own order.
			cursor = getReadableDatabase().query("dealer", null, null, null, null, null, null);

			while (cursor.moveToNext()) {

				dealer = new Dealer();

				dealer.setId(cursor.getString(cursor.getColumnIndex("id")));
				dealer.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				dealer.setDealerName(cursor.getString(cursor.getColumnIndex("dealerName")));
				dealer.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
				dealer.setMemberType(cursor.getString(cursor.getColumnIndex("memberType")));
				dealer.setMinPrice(cursor.getString(cursor.getColumnIndex("minPrice")));
				dealer.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
				dealer.setShortName(cursor.getString(cursor.getColumnIndex("shortName")));
				dealer.setWebsite(cursor.getString(cursor.getColumnIndex("website")));
				dealer.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
				dealer.setLongitude(cursor.getString(cursor.getColumnIndex("longtitude")));

				dealerList.add(dealer);

			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Empty when nothing is stored; a query error propagates instead of yielding a partial
		// list.
		return dealerList;

	}

}
