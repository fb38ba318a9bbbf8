package com.gt.baselib.utils.task_queue;

import android.content.Context;

/**
 * The app's sequential task (same constructor and OnActionListener) under the base library's name.
 */
public class SeqAsyncTask extends com.gt.magicbox.utils.task_queue.SeqAsyncTask {

    public SeqAsyncTask(Context context, OnActionListener listener) {
        super(context, listener);
    }
}
