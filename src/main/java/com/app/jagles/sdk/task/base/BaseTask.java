package com.app.jagles.sdk.task.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.task.listener.OnTaskChangedListener;

/**
 * One step of adding a device, run on the main thread. {@link #exec} starts it after a delay; it
 * then polls once a second ({@link #onPoll}) and, each time its timeout passes, asks the listener
 * whether to stop waiting, otherwise runs again. It ends when it reports done or failed, or is
 * stopped.
 */
public abstract class BaseTask {
    private static final long POLL_MS = 1000;

    protected final Context mContext;
    protected final DeviceSetupTag mTag;
    private final long mTimeout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTaskChangedListener mCallback;
    private Object[] mObjects;
    private boolean mRunning;
    private long mStartTime;
    private long mNextTimeout;
    /** What the task last saw, handed over with a timeout. */
    protected Object mWaitingData;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            onPoll();
            if (!mRunning) {
                return;
            }
            long cost = System.currentTimeMillis() - mStartTime;
            if (mTimeout > 0 && cost >= mNextTimeout) {
                mNextTimeout += mTimeout;
                if (mCallback != null && mCallback.onTaskTimeout(mTag, mWaitingData, cost)) {
                    requestStop();
                    return;
                }
                if (!mRunning) {
                    return;
                }
                onExec(mObjects);
            }
            if (mRunning) {
                mHandler.postDelayed(this, POLL_MS);
            }
        }
    };

    public BaseTask(Context context, DeviceSetupTag tag, int timeout) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mTag = tag;
        mTimeout = timeout;
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    public DeviceSetupTag getTag() {
        return mTag;
    }

    public long getTimeout() {
        return mTimeout;
    }

    /** Runs the task after {@code delay} ms with these objects (restarting it when it runs). */
    public void exec(long delay, Object... objects) {
        requestStop();
        mObjects = objects;
        mRunning = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRunning) {
                    return;
                }
                mStartTime = System.currentTimeMillis();
                mNextTimeout = mTimeout;
                mHandler.postDelayed(mPoll, POLL_MS);
                onExec(mObjects);
            }
        }, Math.max(0, delay));
    }

    public void requestStop() {
        if (mRunning) {
            mRunning = false;
            onStop();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public void release() {
        requestStop();
        mCallback = null;
    }

    public boolean isRunning() {
        return mRunning;
    }

    /** Starts (or retries) the work. */
    protected abstract void onExec(Object[] objects);

    /** Called once a second while the task runs. */
    protected void onPoll() {
    }

    /** Called when the task stops, to let go of what it holds. */
    protected void onStop() {
    }

    /** Reports news without ending the task. */
    protected final void report(Object data) {
        if (mRunning && mCallback != null) {
            mCallback.onTaskChanged(mTag, data, false);
        }
    }

    /** Ends the task as done. */
    protected final void finish(Object data) {
        if (!mRunning) {
            return;
        }
        requestStop();
        if (mCallback != null) {
            mCallback.onTaskChanged(mTag, data, true);
        }
    }

    /** Ends the task as failed. */
    protected final void fail(Object data) {
        if (!mRunning) {
            return;
        }
        requestStop();
        if (mCallback != null) {
            mCallback.onTaskError(mTag, data);
        }
    }

    /** Reports an error and goes on waiting. */
    protected final void error(Object data) {
        if (mRunning && mCallback != null) {
            mCallback.onTaskError(mTag, data);
        }
    }
}
