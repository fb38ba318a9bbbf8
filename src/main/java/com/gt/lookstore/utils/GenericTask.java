package com.gt.lookstore.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

/**
 * A background task: subclasses do their work in {@link #_doInBackground} and put what came of it in
 * {@link #taskResult}; the listener, when set, hears each step.
 */
public abstract class GenericTask extends AsyncTask<Object, Bundle, Bundle> {
    protected final Context context;
    protected Bundle taskResult = new Bundle();
    private TaskListener listener;

    public GenericTask(Context context) {
        this.context = context;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    protected abstract Bundle _doInBackground(Object... params);

    @Override
    protected Bundle doInBackground(Object... params) {
        return _doInBackground(params);
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onPreExecute(this);
        }
    }

    @Override
    protected void onPostExecute(Bundle result) {
        if (listener != null) {
            listener.onPostExecute(this, result);
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onCancelled(this, taskResult);
        }
    }
}
