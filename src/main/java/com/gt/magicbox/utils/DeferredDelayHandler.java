package com.gt.magicbox.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one task several times in a row on the main thread, each run after its own delay (in
 * seconds) counted from the previous run, and reports the index of each finished run. cancel()
 * stops the runs still to come.
 */
public class DeferredDelayHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int generation;

    public interface TaskExecuteListener {
        void finishTask(int index);
    }

    public void postTask(final Runnable task, final TaskExecuteListener listener, final int[] delaySeconds) {
        cancel();
        final int current = generation;
        schedule(task, listener, delaySeconds, 0, current);
    }

    private void schedule(final Runnable task, final TaskExecuteListener listener, final int[] delaySeconds,
                          final int index, final int current) {
        if (delaySeconds == null || index >= delaySeconds.length) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current != generation) {
                    return;
                }
                task.run();
                if (listener != null) {
                    listener.finishTask(index);
                }
                schedule(task, listener, delaySeconds, index + 1, current);
            }
        }, delaySeconds[index] * 1000L);
    }

    public void cancel() {
        generation++;
        handler.removeCallbacksAndMessages(null);
    }
}
