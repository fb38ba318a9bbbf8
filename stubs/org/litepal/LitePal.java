package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the LitePal ORM (not served): a small replacement over Android's SQLite with the
 * members the chat library calls. What is saved is found again; see {@link Store}.
 */
public class LitePal {

    public static void initialize(Context context) {
        Store.open(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Store.find(modelClass, null, null, null, null);
    }

    public static <T> FindMultiExecutor<T> findAllAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> findAll(modelClass));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Store.updateAll(modelClass, values, conditions);
    }

    public static UpdateOrDeleteExecutor updateAllAsync(final Class<?> modelClass, final ContentValues values, final String... conditions) {
        return new UpdateOrDeleteExecutor(() -> updateAll(modelClass, values, conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Store.deleteAll(modelClass, conditions);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new UpdateOrDeleteExecutor(() -> deleteAll(modelClass, conditions));
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        boolean ok = true;
        for (T model : models) {
            ok &= model.save();
        }
        return ok;
    }

    public static <T extends LitePalSupport> SaveExecutor saveAllAsync(final Collection<T> models) {
        return new SaveExecutor(() -> saveAll(models));
    }
}
