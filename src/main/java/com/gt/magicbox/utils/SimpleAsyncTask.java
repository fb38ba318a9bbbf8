/*
 * Runs a caller-supplied callback once on the AsyncTask background thread, skips it when no
 * listener was given, and always produces a null result.
 */
package com.gt.magicbox.utils;

import android.os.AsyncTask;

public class SimpleAsyncTask extends AsyncTask {
    private TaskDoListener    taskDo;

    public SimpleAsyncTask(TaskDoListener taskDo) {
        this.taskDo = taskDo;
    }

    public interface TaskDoListener {
        void task();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        if (taskDo != null) {
            taskDo.task();
        }
        return null;
    }
}
