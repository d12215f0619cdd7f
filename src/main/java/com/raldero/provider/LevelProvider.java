/*
 * Keeps body-type records, each an id and a name, in the "Level" table, using the readable and
 * writable database handles inherited from BaseProvider. Every insert first looks the id up with
 * findByID and writes only when no row exists yet. The list insert feeds each element through the
 * single insert and prunes from the caller's list those that were not written, so the list
 * afterwards holds only new rows. deleteTotal empties the table, and findTotal reads it back
 * ordered by id.
 */
package com.raldero.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldero.common.base.BaseProvider;
import com.raldero.data.Level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * <p>
 * 描述：车身数据库操作类
 * </p>
 */
public class LevelProvider extends BaseProvider {

    /**
     * 
     * 描述：插入 车身
     * 
     * @param Level
     *            车身
     * @return long 新行ID，已存在时为-1
     */
    public long insert(Level Level) {
        ContentValues values = new ContentValues();
        long result = -1;
        String id = Level.getLevelId();
        // The lookup before writing keeps at most one row per id from this class; an existing id
        // returns -1 without touching the database.
        if (findByID(id) == null) {
            values.put("id", id);
            values.put("name", Level.getLevelName());
            // SQLiteDatabase.insert gives the new row ID, or -1 if the write fails, so callers see
            // the same -1 for a duplicate and for a failed write.
            result = this.getWritableDatabase().insert("Level", null, values);
            return result;
        } else {
            result = -1;
            return result;
        }
    }

    /**
     * 
     * 描述：插入 车身链表，已存在的车身会从链表中移除
     * 
     * @param LevelList
     *            车身链表
     * @return int
     */
    public int insert(List<Level> LevelList) {
        int number = 0;
        long id = 0;
        // The explicit Iterator is needed because elements are removed while looping; removing
        // through the list itself inside this loop would raise ConcurrentModificationException.
        Iterator<Level> it = LevelList.iterator();
        while (it.hasNext()) {
            Level Level = it.next();
            id = insert(Level);
            // Only results above zero count as inserted. For example, three elements where the
            // second id already exists give 2, and the list shrinks to the first and third.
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
     * 描述：删除所有车身
     * 
     * @return int 删除的行数
     */
    public int deleteTotal() {
        int result = -1;
        // With a null where clause every row is removed, and the count of deleted rows is
        // returned, 0 for an empty table.
        result = this.getWritableDatabase().delete("Level", null, null);
        return result;
    }

    /**
     * 
     * 描述：通过LEVEL ID获得对象
     * 
     * @param LevelID
     *            车身ID
     * @return Level 车身
     */
    public Level findByID(String LevelID) {
        Level Level = null;
        Cursor cursor = null;
        String whereClause = "id = ?";
        String[] whereArgs = {
            LevelID
        };
        try {
            cursor = this
                    .getReadableDatabase()
                    .query("Level", null, whereClause, whereArgs, null, null, null);
            // Each matching row overwrites the previous object, so the last match wins; with no
            // match the method returns null, which insert relies on.
            while (cursor.moveToNext()) {
                Level = new Level();
                Level
                        .setLevelId(cursor
                                .getString(cursor.getColumnIndex("id")));
                Level
                        .setLevelName(cursor.getString(cursor
                                .getColumnIndex("name")));
            }
        } finally {
            // The cursor is closed in finally so it is released even when reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return Level;
    }

    /**
     * 
     * 描述：获取全部车身链表
     * 
     * @return List<Level> 车身列表
     */
    public List<Level> findTotal() {
        List<Level> LevelList = new ArrayList<Level>();
        Cursor cursor = null;
        try {
            // The "id ASC" order argument sorts the rows by id; an empty table yields an empty
            // list, never null.
            cursor = this.getReadableDatabase().query("Level", null,
                    null, null, null, null, "id ASC");
            while (cursor.moveToNext()) {
                Level Level = new Level();
                Level
                        .setLevelId(cursor
                                .getString(cursor.getColumnIndex("id")));
                Level
                        .setLevelName(cursor.getString(cursor
                                .getColumnIndex("name")));
                LevelList.add(Level);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return LevelList;
    }

}
