package org.litepal.crud.callback;

/** Stand-in for LitePal's async callback; called on the main thread. */
public interface FindCallback<T> {
    void onFinish(T t);
}
