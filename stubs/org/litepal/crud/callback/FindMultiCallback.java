package org.litepal.crud.callback;

/** Stand-in for LitePal's async callback; called on the main thread. */
public interface FindMultiCallback<T> {
    void onFinish(java.util.List<T> list);
}
