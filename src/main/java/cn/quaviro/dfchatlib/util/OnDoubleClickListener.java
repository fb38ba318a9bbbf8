package cn.quaviro.dfchatlib.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports two taps within 300 ms as a double tap. It never consumes the touch,
 * so the view's own click and long-click handling go on.
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    private static final long DOUBLE_TAP_TIMEOUT = 300;
    private final DoubleClickCallback mCallback;
    private long lastDownTime;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long downTime = event.getEventTime();
            if (lastDownTime != 0 && downTime - lastDownTime < DOUBLE_TAP_TIMEOUT) {
                lastDownTime = 0;
                if (mCallback != null) {
                    mCallback.onDoubleClick();
                }
            } else {
                lastDownTime = downTime;
            }
        }
        return false;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
