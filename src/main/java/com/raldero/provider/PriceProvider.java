/*
 * Keeps price-range records, each an id and a name, in the "Price" table through the database
 * handles from BaseProvider. Writes go through insert, which refuses an id that findByID already
 * finds; the list insert repeats this per element and drops from the caller's list any element
 * that was not written. deleteTotal clears the table, and findTotal returns every row sorted by
 * id.
 */
package com.raldero.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldero.common.base.BaseProvider;
import com.raldero.data.Price;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * <p>
 * 描述：价格范围数据库操作类
 * </p>
 */
public class PriceProvider extends BaseProvider {

    /**
     * 
     * 描述：插入 价格范围
     * 
     * @param Price
     *            价格范围
     * @return long 新行ID，已存在时为-1
     */
    public long insert(Price Price) {
        ContentValues values = new ContentValues();
        long result = -1;
        String id = Price.getPriceId();
        // Checking for an existing row first keeps one row per id as far as this class writes; a
        // match returns -1 and nothing is written.
        if (findByID(id) == null) {
            values.put("id", id);
            values.put("name", Price.getPriceName());
            // A failed write also yields -1 from SQLiteDatabase.insert, so -1 alone does not tell
            // a duplicate from an error.
            result = this.getWritableDatabase().insert("Price", null, values);
            return result;
        } else {
            result = -1;
            return result;
        }
    }

    /**
     * 
     * 描述：插入 价格范围链表，已存在的价格范围会从链表中移除
     * 
     * @param PriceList
     *            价格范围链表
     * @return int
     */
    public int insert(List<Price> PriceList) {
        int number = 0;
        long id = 0;
        // Removing through the Iterator is what allows the list to be changed mid-loop without
        // ConcurrentModificationException.
        Iterator<Price> it = PriceList.iterator();
        while (it.hasNext()) {
            Price Price = it.next();
            id = insert(Price);
            // The return value counts only new rows. For example, four ranges with one already
            // stored give 3, and the stored one is removed from the list.
            if (id > 0) {
                number++;
            } else if (id == -1) {
                it.remove();
            }
        }
        return number;

    }

    /**
     * 
     * 描述：删除所有价格范围
     * 
     * @return int 删除的行数
     */
    public int deleteTotal() {
        int result = -1;
        // No where clause means every row goes; the return is the number deleted.
        result = this.getWritableDatabase().delete("Price", null, null);
        return result;
    }

    /**
     * 
     * 描述：通过price ID获得对象
     * 
     * @param PriceID
     *            价格范围ID
     * @return Price 价格范围
     */
    public Price findByID(String PriceID) {
        Price price = null;
        Cursor cursor = null;
        String whereClause = "id = ?";
        String[] whereArgs = {PriceID};
        try {
            cursor = this
                    .getReadableDatabase()
                    .query("Price", null, whereClause, whereArgs, null, null, null);
            // The last matching row wins if there are several; with none the result stays null,
            // which insert treats as free to write.
            while (cursor.moveToNext()) {
                price = new Price();
                price.setPriceId(cursor.getString(cursor.getColumnIndex("id")));
                price
                        .setPriceName(cursor.getString(cursor
                                .getColumnIndex("name")));
            }
        } finally {
            // Closing in finally releases the cursor even if a column read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return price;
    }

    /**
     * 
     * 描述：获取全部价格范围链表
     * 
     * @return List<Price> 价格范围列表
     */
    public List<Price> findTotal() {
        List<Price> PriceList = new ArrayList<Price>();
        Cursor cursor = null;
        try {
            // Rows come back ordered by id; an empty table gives an empty list rather than null.
            cursor = this.getReadableDatabase().query("Price", null,
                    null, null, null, null, "id ASC");
            while (cursor.moveToNext()) {
                Price Price = new Price();
                Price.setPriceId(cursor.getString(cursor.getColumnIndex("id")));
                Price
                        .setPriceName(cursor.getString(cursor
                                .getColumnIndex("name")));
                PriceList.add(Price);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return PriceList;
    }

}
