package org.litepal;

import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

/** Stand-in for LitePal's chained query: where, order, limit, then find. */
public class FluentQuery {
    String[] conditions;
    String order;
    String limit;
    String offset;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Store.find(modelClass, conditions, order, limit, offset);
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> find(modelClass));
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Store.find(modelClass, conditions, order, "1", offset);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> FindExecutor<T> findFirstAsync(final Class<T> modelClass) {
        return new FindExecutor<>(() -> findFirst(modelClass));
    }

    public int count(Class<?> modelClass) {
        return Store.count(modelClass, conditions);
    }
}
