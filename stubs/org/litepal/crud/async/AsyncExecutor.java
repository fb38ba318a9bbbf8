package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for LitePal's async executors: the work runs on one database thread, in the order it was
 * asked for, and the result goes to the listener on the main thread.
 */
public class AsyncExecutor<R> {
    private static final ExecutorService DB_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "litepal-standin");
        t.setDaemon(true);
        return t;
    });

    public interface Listener<R> {
        void onFinish(R result);
    }

    private boolean done;
    private R result;
    private Listener<R> listener;

    protected AsyncExecutor(Callable<R> work) {
        DB_THREAD.execute(() -> {
            R r;
            try {
                r = work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            synchronized (this) {
                result = r;
                done = true;
            }
            deliver();
        });
    }

    protected void listenInternal(Listener<R> l) {
        synchronized (this) {
            listener = l;
        }
        deliver();
    }

    private void deliver() {
        final Listener<R> l;
        final R r;
        synchronized (this) {
            if (!done || listener == null) {
                return;
            }
            l = listener;
            listener = null;
            r = result;
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onFinish(r));
    }
}
