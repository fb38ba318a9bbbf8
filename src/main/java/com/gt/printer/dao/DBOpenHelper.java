/*
 * Creates the local print-record SQLite table the first time a database file is opened. A version
 * change runs the empty upgrade hook, so the schema stays as it was first created.
 */
package com.gt.printer.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // printTime holds epoch seconds and state uses 1 for unfinished and 2 for finished, as
        // LocalPrintDao writes them.
        db.execSQL("create table " + LocalPrintDao.tableName+"(id integer primary key autoincrement,redisKey varchar(100),printTime bigint,fromMac varchar(50),state integer,printContent text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
