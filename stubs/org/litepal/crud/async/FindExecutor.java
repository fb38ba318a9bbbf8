package org.litepal.crud.async;

import org.litepal.crud.callback.FindCallback;

import java.util.concurrent.Callable;

/** Stand-in for LitePal's FindExecutor. */
public class FindExecutor<T> extends AsyncExecutor<T> {
    public FindExecutor(Callable<T> work) {
        super(work);
    }

    public void listen(FindCallback<T> callback) {
        listenInternal(callback::onFinish);
    }
}
