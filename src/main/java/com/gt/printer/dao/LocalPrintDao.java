/*
 * Keeps a local log of print jobs keyed by redisKey in one shared static SQLite handle. A job is
 * stored once, marked finished later, and replayed or purged by age. insertRecord skips keys that
 * hasRecord already finds, updateRecord sets state to 2, getNoSuccessRecord returns the contents
 * of state-1 rows for one source MAC, and clearOldData drops rows older than a day. Either init or
 * the lazy getDb opens the database; onDestroy closes it and clears the handle, so the next call
 * opens it again.
 */
package com.gt.printer.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gt.printer.utils.Logger;
import com.gt.printer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocalPrintDao {

    public static SQLiteDatabase db;
    public static String dateBaseName="local_print.db";
    public static String tableName="local_print";

    public static void init(Context ctx) {
        DBOpenHelper dbHelper = new DBOpenHelper(ctx, dateBaseName, null, 1);
        db = dbHelper.getWritableDatabase();
    }
    /**
     * Opens the database on first use with the context from Utils, when init was never called or
     * onDestroy cleared the handle.
     */
    private static SQLiteDatabase getDb(){
        if(db==null){
            DBOpenHelper dbHelper = new DBOpenHelper(Utils.getContext(), dateBaseName, null, 1);
            db = dbHelper.getWritableDatabase();
        }
        return db;
    }

    public static void insertRecord(String redisKey, String fromMac,int state,String printContent) {
        // A key already stored, in any state, is only logged, so a repeated push adds no second
        // row and does not reset its state.
        if(!hasRecord(redisKey)){
            ContentValues values = new ContentValues();
            values.put("redisKey",redisKey);
            // Stored in seconds, not milliseconds; clearOldData compares against the same unit.
            values.put("printTime", System.currentTimeMillis()/1000);
            values.put("fromMac",  fromMac);  //内网mac地址
            values.put("state",state);  //1：未完成     2：完成
            values.put("printContent", printContent);  //打印内容
            getDb().insert(tableName, null, values);
        }else {
            Logger.log("","不插入数据库："+redisKey);
        }
    }

    public static boolean hasRecord(String redisKey) {
        Cursor cursor = getDb().query(tableName, new String[]{
                        "id", "redisKey","state"
                }, "redisKey=? ",
                new String[]{
                        redisKey
                }, null, null, null);
        // Any matching row returns true at once, so the loop body runs at most once.
        while (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public static boolean isFinish(String redisKey) {
        Cursor cursor = getDb().query(tableName, new String[]{
                        "id", "redisKey","state"
                }, "redisKey=? and state =?",
                new String[]{
                        redisKey,"2"
                }, null, null, null);
        while (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Marks every row with this key as finished; a key with no row changes nothing.
     */
    public static void updateRecord(String redisKey) {

        ContentValues values =null;
        values = new ContentValues();
        values.put("state",2);  //1：未完成     2：完成
        getDb().update(tableName, values, "redisKey=?", new String[]{ redisKey});
    }

    public static List<String>  getNoSuccessRecord(String fromMac){
        Cursor cursor=null;
        List<String> printData=new ArrayList<>();
        try {
            cursor = getDb().query(tableName, new String[]{
                            "id", "redisKey","state","printContent"
                    }, "state=? and fromMac = ?",
                    new String[]{
                            "1",fromMac
                    }, null, null, null);
            while (cursor.moveToNext()) {
                // Only printContent is collected. If a query error occurs, it is printed and the
                // list gathered so far is returned.
                printData.add(cursor.getString(cursor.getColumnIndex("printContent")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return printData;
    }

    public static void  clearOldData(){
        Logger.log("","删除1天以前的数据");
        // Example: at now = 100000 seconds the cutoff is 100000 - 86400 = 13600, so rows with
        // printTime below 13600 are removed whatever their state.
        getDb().delete(tableName, "printTime < ?", new String[]{String.valueOf(System.currentTimeMillis()/1000-24*3600)});
    }

    public static void onDestroy(){
        getDb().close();
        db = null;
    }

}
