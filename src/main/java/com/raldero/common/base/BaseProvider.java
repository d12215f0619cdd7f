/*
 * Gives provider subclasses write and read SQLiteDatabase handles, each taken from
 * ConnectManager's static getters.
 */
package com.raldero.common.base;

import android.database.sqlite.SQLiteDatabase;

import com.raldero.common.db.ConnectManager;

public class BaseProvider {

    public SQLiteDatabase getWritableDatabase(){
        return ConnectManager.getWriteDB();
    }

    public SQLiteDatabase getReadableDatabase(){
        return ConnectManager.getReadDB();
    }

}
