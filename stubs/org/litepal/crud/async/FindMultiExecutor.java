package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for LitePal's FindMultiExecutor. */
public class FindMultiExecutor<T> extends AsyncExecutor<List<T>> {
    public FindMultiExecutor(Callable<List<T>> work) {
        super(work);
    }

    public void listen(FindMultiCallback<T> callback) {
        listenInternal(callback::onFinish);
    }
}
