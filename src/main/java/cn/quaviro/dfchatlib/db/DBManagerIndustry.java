/*
 * Keeps a local Industry table in LitePal that saveAll replaces wholesale and that other methods
 * read or update by account. Unlike the Friend manager, no query here filters on the signed-in
 * account, so the table is shared by whoever uses it.
 */
package cn.quaviro.dfchatlib.db;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.quaviro.dfchatlib.db.model.Industry;
import cn.quaviro.dfchatlib.util.LogUtils;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 数据库管理类
 */
public class DBManagerIndustry {
    private static DBManagerIndustry mInstance = null;

    public static DBManagerIndustry getInstance() {
        if (mInstance == null) {
            synchronized (DBManagerIndustry.class) {
                if (mInstance == null)
                    mInstance = new DBManagerIndustry();
            }
        }
        return mInstance;
    }

    public void saveAll(List<Industry> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Saving starts only inside the delete callback, so the whole table is replaced and
        // entries missing from the new list are dropped.
        LitePal.deleteAllAsync(Industry.class).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                LitePal.saveAllAsync(list).listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        // Logs the list size and whether the save succeeded.
                        LogUtils.d(list.size() + "," + "Industry saveAllAsync " + success);
                    }
                });
            }
        });

    }

    public Industry findIndustry(String account){
        // Returns the first row whose account matches, or null when none does.
        return LitePal.where("account = ?", account).findFirst(Industry.class);
    }

    public void findIndustryAsync(String account,FindCallback<Industry> callback){
        LitePal.where("account = ?", account).findFirstAsync(Industry.class).listen(callback);
    }

    public void findIndustryAsync(FindMultiCallback<Industry> callback){
        LitePal.findAllAsync(Industry.class).listen(callback);
    }

    public void updateDataAsync(String account, int offlineNotice) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("offlineNotice", offlineNotice);
        // Runs on the calling thread; null and empty accounts are rejected first.
        LitePal.updateAll(Industry.class, values, "account = ?",
                account);
    }

}
