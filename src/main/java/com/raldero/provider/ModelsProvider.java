/*
 * Keeps car-model rows in the "Models" table, where one table holds two kinds of row told apart by
 * the isCompareCar flag. Ordinary rows are keyed by the model's own id, while comparison rows are
 * looked up by their compare_id and stored under a fresh timestamp id, so the same model can sit
 * in both kinds at once. insert, delete and findByID switch their key column on the flag.
 * findTotal returns the ordinary rows and findTotalCompares returns the rows with a compare_id.
 * Each read closes its cursor in finally.
 */
package com.raldero.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldero.common.base.BaseProvider;
import com.raldero.common.utils.HOUtils;
import com.raldero.data.Models;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>描述：车型数据库操作类</p>
 */
public class ModelsProvider extends BaseProvider {


    /**
     * 
     * 描述：插入车型
     * @param Models 车型信息
     * @param isCompareCar true:插入对比车   false：其他车型数据
     * @return long
     */
    public long insert(Models Models,boolean isCompareCar) {
        ContentValues values = new ContentValues();
        long result = -1;
        String id = Models.getId();
        String compareId = Models.getCompanyID();
        // The duplicate check uses a different key per kind: ordinary rows by id in the id column,
        // comparison rows by getCompanyID in compare_id. Either way an existing match returns -1
        // with no write.
        if (!isCompareCar) {
            if (findByID(id,false) != null) {
                return result;
            }
        }else{
            if (findByID(compareId,true) != null) {
                return result;
            }
            // 对比车使用时间戳作为行ID，与普通车型区分
            id = String.valueOf(System.currentTimeMillis());
        }
        // compare_id is filled from getCompanyID on both paths, so an ordinary row whose model
        // carries a company ID also gets a non-empty compare_id, which affects how findTotal and
        // findTotalCompares filter it.
        values.put("id", id);
        values.put("models_name", Models.getName());
        values.put("image", Models.getImage());
        values.put("company_price", Models.getCompanyPrice());
        values.put("series_name", Models.getSeriesName());
        values.put("four_s_price", Models.getFourSPrice());
        values.put("series_id", Models.getSeriesId());
        values.put("compare_id", Models.getCompanyID());
        // The new row ID comes back, or -1 if the write fails, the same value a duplicate produces
        // above.
        result = this.getWritableDatabase().insert("Models", null, values);
        return result;
    }

    /**
     * 
     * 描述：删除Models
     * @param MODELSID 车型ID
     * @param isCompareData true:对比车   false：其他车型数据
     * @return int
     */
    public int delete(String MODELSID,boolean isCompareData) {
        int result = -1;
        String whereClause = "id = ?";
        // For comparison data the argument is matched against compare_id, so the caller passes the
        // model's company ID, not the timestamp id the row was stored under.
        if(isCompareData) {
            whereClause = "compare_id = ?";
        }
        String[] whereArgs = {
                MODELSID
        };
        try {
            result = this.getWritableDatabase().delete("Models", whereClause,
                    whereArgs);
        } catch (Exception e) {
        }

        // Any exception from the delete is swallowed, leaving result at -1; otherwise it holds the
        // number of rows removed, which may be 0.
        return result;
    }

    /**
     * 
     * 描述：通过MODELS ID获得对象
     * @param MODELSID 车型ID
     * @param isCompareCar true:对比车   false：其他车型数据
     * @return Models
     */
    public Models findByID(String MODELSID,boolean isCompareCar) {
        Models Models = null;
        Cursor cursor = null;
        String whereClause = "id = ?";
        if (isCompareCar) {
            whereClause = "compare_id = ?";
        }
        String[] whereArgs = {
                MODELSID
        };
        try {
            cursor = this.getReadableDatabase().query("Models", null, whereClause, whereArgs,
                    null, null, null);
            // If several rows match, the last one read is returned; no match returns null, the
            // signal insert uses to allow a write.
            while (cursor.moveToNext()) {
                Models = new Models();
                Models.setId(cursor.getString(cursor.getColumnIndex("id")));
                Models.setName(cursor.getString(cursor.getColumnIndex("models_name")));
                Models.setImage(cursor.getString(cursor.getColumnIndex("image")));
                Models.setCompanyPrice(cursor.getString(cursor.getColumnIndex("company_price")));
                Models.setSeriesName(cursor.getString(cursor.getColumnIndex("series_name")));
                Models.setFourSPrice(cursor.getString(cursor.getColumnIndex("four_s_price")));
                Models.setSeriesId(cursor.getString(cursor.getColumnIndex("series_id")));
                // compare_id is copied back into the company ID field so a looked-up row carries
                // the same key it was found by.
                Models.setCompanyID(cursor.getString(cursor.getColumnIndex("compare_id")));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return Models;
    }
    
	
	/**
	 * 
	 * 描述：获得对比车链表
	 * @return List<Models>
	 */
	public List<Models> findTotalCompares() {
		List<Models> ModelsList = new ArrayList<Models>();
		Cursor cursor = null;
		try {
			// All rows are read and filtered in code. A row counts as a comparison only when
			// compare_id is non-empty by HOUtils.isEmpty, so an ordinary row whose compare_id
			// equals its id also appears here.
			cursor = this.getReadableDatabase().query("Models", null, null,
					null, null, null, null);
			while (cursor.moveToNext()) {
				Models Models = new Models();
				String compareId = cursor.getString(cursor.getColumnIndex("compare_id"));
				if (!HOUtils.isEmpty(compareId)) {
					Models.setCompanyID(compareId);
					Models.setId(cursor.getString(cursor
							.getColumnIndex("id")));
					Models.setName(cursor.getString(cursor
							.getColumnIndex("models_name")));
					Models.setImage(cursor.getString(cursor
							.getColumnIndex("image")));
					Models.setCompanyPrice(cursor.getString(cursor
							.getColumnIndex("company_price")));
					Models.setSeriesName(cursor.getString(cursor
							.getColumnIndex("series_name")));
					Models.setFourSPrice(cursor.getString(cursor
							.getColumnIndex("four_s_price")));
					// Unlike findByID, the company ID is set before the other fields and only for
					// rows that pass the filter; skipped rows leave their Models object unused.
					Models.setSeriesId(cursor.getString(cursor
							.getColumnIndex("series_id")));
					ModelsList.add(Models);
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return ModelsList;
	}
    
    /**
     * 
     * 描述：获取全部车型信息（不含对比车）
     * @return List<Models> 车型信息列表
     */
    public List<Models> findTotal() {
        List<Models> ModelsList = new ArrayList<Models>();
        Cursor cursor = null;
        try {
            cursor = this.getReadableDatabase().query("Models", null, null, null, null,
                    null, null);
            while (cursor.moveToNext()) {
                Models Models = new Models();
                String compareId = cursor.getString(cursor.getColumnIndex("compare_id"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                // A row is skipped when compare_id is set and differs from id, the shape of a
                // comparison row stored under a timestamp id. For example, id "A" with compare_id
                // "B" is skipped, while id "A" with an empty compare_id, or with compare_id "A",
                // is kept.
                if (!HOUtils.isEmpty(compareId) && !id.equals(compareId)) {
                    continue;
                }
                Models.setId(cursor.getString(cursor.getColumnIndex("id")));
                Models.setName(cursor.getString(cursor.getColumnIndex("models_name")));
                Models.setImage(cursor.getString(cursor.getColumnIndex("image")));
                Models.setCompanyPrice(cursor.getString(cursor.getColumnIndex("company_price")));
                Models.setSeriesName(cursor.getString(cursor.getColumnIndex("series_name")));
                Models.setFourSPrice(cursor.getString(cursor.getColumnIndex("four_s_price")));
                Models.setSeriesId(cursor.getString(cursor.getColumnIndex("series_id")));
                // The compare_id is not copied into the returned objects, so their company ID
                // stays unset.
                ModelsList.add(Models);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return ModelsList;
    }

}
