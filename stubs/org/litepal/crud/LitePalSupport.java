package org.litepal.crud;

import org.litepal.Store;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

/**
 * Stand-in for LitePal's model base: a model saves, updates and deletes its own row (see
 * org.litepal.Store for the mapping).
 */
public class LitePalSupport {
    /** Row id once saved or found; kept out of JSON (no getter) and read by org.litepal.Store. */
    private transient long baseObjId;

    public boolean save() {
        return Store.save(this);
    }

    public boolean saveOrUpdate(String... conditions) {
        return Store.saveOrUpdate(this, conditions);
    }

    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        return new SaveExecutor(() -> saveOrUpdate(conditions));
    }

    public int delete() {
        return Store.delete(this);
    }

    public UpdateOrDeleteExecutor deleteAsync() {
        return new UpdateOrDeleteExecutor(this::delete);
    }
}
