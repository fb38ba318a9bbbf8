package com.gt.magicbox.scan.utils;

import android.os.Handler;
import android.view.View;

/**
 * Tells single clicks from double clicks by counting them and checking the count 200 ms after each
 * click. The first pending check to run fires onOneClick for one click or onDoubleClick for two,
 * then cancels the other pending checks and resets the count.
 */
public class OnDoubleClickListener implements View.OnClickListener {
    private DoubleClickCallback mCallback;
    private Handler handler = new Handler();
    private int clickCount = 0; // 点击次数

    public OnDoubleClickListener(DoubleClickCallback callback) {
        super();
        this.mCallback = callback;
    }

    public void onClick(View v) {
        clickCount++;
        handler.postDelayed(new Runnable() {
            public void run() {
                // A count of three or more within the window fires neither callback, but the count
                // is still reset.
                if (clickCount == 1) {
                    mCallback.onOneClick();
                } else if (clickCount == 2) {
                    mCallback.onDoubleClick();
                }
                // Drops the runnable posted by any later click, so one gesture is reported only
                // once.
                handler.removeCallbacksAndMessages(null);
                clickCount = 0;
            }
        }, 200);
    }

    public interface DoubleClickCallback {
        void onDoubleClick();

        void onOneClick();
    }

}
