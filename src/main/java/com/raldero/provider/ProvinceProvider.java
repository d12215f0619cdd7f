/*
 * Keeps province records, each with an id, a short name and a full name, in the "Province" table
 * through the database handles from BaseProvider. insert writes a province only when findByID
 * finds no row with its id, and the list insert runs each element through it, counting new rows
 * and removing the rest from the caller's list. deleteTotal empties the table, and findTotal reads
 * every row back in whatever order the query returns.
 */
package com.raldero.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldero.common.base.BaseProvider;
import com.raldero.data.Province;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * <p>描述：省份数据库操作类</p>
 */
public class ProvinceProvider extends BaseProvider {

    /**
     * 
     * 描述：插入 省份
     * @param Province 省份
     * @return long 新行ID，已存在时为-1
     */
    public long insert(Province Province) {
        ContentValues values = new ContentValues();
        long result = -1;
        String id = Province.getId();
        // The id lookup before the write prevents a second row for the same id from this class; a
        // hit returns -1 without writing.
        if (findByID(id) == null) {
            values.put("id", id);
            values.put("short_name", Province.getShortName());
            values.put("province_name", Province.getProvinceName());
            // Both column names must match those read back in findByID and findTotal, short_name
            // and province_name, or those fields come back null.
            result = this.getWritableDatabase().insert(
                    "Province", null, values);
            return result;
        } else {
            result = -1;
            return result;
        }
    }

    /**
     * 
     * 描述：插入 省份链表，已存在的省份会从链表中移除
     * @param ProvinceList 省份链表
     * @return int
     */
    public int insert(List<Province> ProvinceList) {
        int number = 0;
        long id = 0;
        // Iterating with an explicit Iterator lets elements be removed safely during the loop;
        // list.remove here would throw ConcurrentModificationException.
        Iterator<Province> it = ProvinceList.iterator();
        while (it.hasNext()) {
            Province Province = it.next();
            id = insert(Province);
            // For example, a list of five provinces where two ids are already stored returns 3 and
            // leaves three elements in the list; a failed write is removed the same way as a
            // duplicate.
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
     * 描述：删除所有省份
     * @return int 删除的行数
     */
    public int deleteTotal() {
        int result = -1;
        // Passing null for both where arguments deletes all rows and returns how many were
        // removed.
        result = this.getWritableDatabase().delete("Province", null,
                null);
        return result;
    }

    /**
     * 
     * 描述：通过PROVINCE ID获得对象
     * @param provinceID 省份ID
     * @return Province 省份
     */
    public Province findByID(String provinceID) {
        Province Province = null;
        Cursor cursor = null;
        String whereClause = "id = ?";
        String[] whereArgs = {
                provinceID
        };
        try {
            cursor = this.getReadableDatabase().query("Province", null,
                    whereClause, whereArgs, null, null, null);
            // If more than one row matched, the object from the last row is returned; no match
            // gives null, which insert takes as permission to write.
            while (cursor.moveToNext()) {
                Province = new Province();
                Province.setId(cursor.getString(cursor
                        .getColumnIndex("id")));
                Province.setShortName(cursor.getString(cursor
                        .getColumnIndex("short_name")));
                Province.setProvinceName(cursor.getString(cursor
                        .getColumnIndex("province_name")));
            }
        } finally {
            // The cursor is closed in finally so it is released on both normal exit and
            // exceptions.
            if (cursor != null)
                cursor.close();
        }
        return Province;
    }

    /**
     * 
     * 描述：获取全部省份链表
     * @return List<Province> 省份列表
     */
    public List<Province> findTotal() {
        List<Province> ProvinceList = new ArrayList<Province>();
        Cursor cursor = null;
        try {
            // No order argument is given, so unlike the Level and Price lists the rows are not
            // sorted by id; an empty table gives an empty list.
            cursor = this.getReadableDatabase().query("Province", null,
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                Province Province = new Province();
                Province.setId(cursor.getString(cursor
                        .getColumnIndex("id")));
                Province
                        .setShortName(cursor.getString(cursor
                                .getColumnIndex("short_name")));
                Province.setProvinceName(cursor.getString(cursor
                        .getColumnIndex("province_name")));
                ProvinceList.add(Province);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return ProvinceList;
    }

}
