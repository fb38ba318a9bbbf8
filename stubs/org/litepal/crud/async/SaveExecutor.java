package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

/** Stand-in for LitePal's SaveExecutor. */
public class SaveExecutor extends AsyncExecutor<Boolean> {
    public SaveExecutor(Callable<Boolean> work) {
        super(work);
    }

    public void listen(SaveCallback callback) {
        listenInternal(callback::onFinish);
    }
}
