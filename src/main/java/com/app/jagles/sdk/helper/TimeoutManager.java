package com.app.jagles.sdk.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Named timeouts of a screen. A task is registered once with its delay (and whether it repeats);
 * doTask (re)starts it, cancelTask stops it; when it runs out the callback gets its type, on the
 * main thread, and a repeating task starts over.
 */
public class TimeoutManager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<Task> mTasks = new SparseArray<>();

    public interface TimeoutCallback {
        void onTimeout(int type);
    }

    private final class Task implements Runnable {
        final int type;
        final int delay;
        final boolean repeat;
        final TimeoutCallback callback;

        Task(int type, int delay, boolean repeat, TimeoutCallback callback) {
            this.type = type;
            this.delay = delay;
            this.repeat = repeat;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (repeat) {
                mHandler.postDelayed(this, delay);
            }
            callback.onTimeout(type);
        }
    }

    public void addTask(int type, int delay, TimeoutCallback callback) {
        addTask(type, delay, 0, callback);
    }

    /** repeat 1 makes the task start over each time it runs out. */
    public void addTask(int type, int delay, int repeat, TimeoutCallback callback) {
        cancelTask(type);
        mTasks.put(type, new Task(type, delay, repeat == 1, callback));
    }

    public void doTask(int type) {
        Task task = mTasks.get(type);
        if (task != null) {
            mHandler.removeCallbacks(task);
            mHandler.postDelayed(task, task.delay);
        }
    }

    public void cancelTask(int type) {
        Task task = mTasks.get(type);
        if (task != null) {
            mHandler.removeCallbacks(task);
        }
    }

    /** Stops every task (the screen is going away). */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
