package com.app.jagles.sdk.task;

import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * The progress clock of adding a device (0-100). While started it ticks every base interval (plus up
 * to the random extra), one point a tick up to 99; the listener may answer a higher value to jump to.
 * {@link #setValue} sets the value directly (100 means done; -1 starts over). When the timeout runs
 * out the listener decides: true stops the clock (failed), false counts as done (100).
 */
public class TimerHandler extends Handler {
    private static final int DEFAULT_TIMEOUT = 180 * 1000;
    private final Random mRandom = new Random();
    private OnTimerChangedListener mListener;
    private int mBaseTimeRoot = 1000;
    private int mRandomTimeRoot;
    private int mTimeout = DEFAULT_TIMEOUT;
    private int mValue;
    private long mElapsed;
    private long mTickStart;
    private boolean mRunning;

    public interface OnTimerChangedListener {
        /** The time is out; true means failed (the clock stops), false counts as done. */
        boolean onTimeout(TimerHandler handler);

        /** The value moved; a higher answer becomes the value. */
        int onValueChanged(TimerHandler handler, int value);
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long now = System.currentTimeMillis();
            mElapsed += now - mTickStart;
            mTickStart = now;
            if (mElapsed >= mTimeout) {
                mRunning = false;
                boolean failed = mListener == null || mListener.onTimeout(TimerHandler.this);
                if (!failed) {
                    setValue(100);
                }
                return;
            }
            if (mValue < 99) {
                changeValue(mValue + 1);
            }
            schedule();
        }
    };

    public TimerHandler() {
        super(Looper.getMainLooper());
    }

    public void setOnTimerChangedListener(OnTimerChangedListener listener) {
        mListener = listener;
    }

    public void setBaseTimeRoot(int ms) {
        mBaseTimeRoot = Math.max(1, ms);
    }

    public void setRandomTimeRoot(int ms) {
        mRandomTimeRoot = Math.max(0, ms);
    }

    public void setTimeout(int ms) {
        mTimeout = ms;
    }

    /** Starts (or resumes) the clock; a timeout above 0 replaces the current one. */
    public void start(int timeout) {
        if (timeout > 0) {
            mTimeout = timeout;
        }
        if (mRunning) {
            return;
        }
        mRunning = true;
        mTickStart = System.currentTimeMillis();
        schedule();
    }

    /** Stops the clock, keeping the time spent. */
    public void pause() {
        if (mRunning) {
            mElapsed += System.currentTimeMillis() - mTickStart;
            mRunning = false;
        }
        removeCallbacks(mTick);
    }

    /** Stops the clock. */
    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    /** Sets the value (-1 starts over at 0) and tells the listener. */
    public void setValue(int value) {
        if (value < 0) {
            mValue = 0;
            mElapsed = 0;
            notifyValue(value);
            return;
        }
        if (value > mValue) {
            changeValue(Math.min(100, value));
        }
    }

    private void changeValue(int value) {
        mValue = value;
        notifyValue(value);
    }

    private void notifyValue(int value) {
        if (mListener != null) {
            int answer = mListener.onValueChanged(this, value);
            if (answer > mValue && answer <= 100) {
                mValue = answer;
            }
        }
    }

    private void schedule() {
        removeCallbacks(mTick);
        postDelayed(mTick, mBaseTimeRoot + (mRandomTimeRoot > 0 ? mRandom.nextInt(mRandomTimeRoot) : 0));
    }
}
