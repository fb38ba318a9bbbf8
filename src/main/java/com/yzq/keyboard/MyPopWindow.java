/*
 * A PopupWindow that reports its content view's measured size to a KhKeyboardView.OnActionListener
 * when it is shown and dismissed. A show is ignored while the window is already showing. If the
 * content has not been measured yet, the show report is posted to run 100 ms later, and only if
 * the window is still showing then. dismiss and destroy clear that pending post, so a late show
 * report cannot follow a dismiss.
 */
package com.yzq.keyboard;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

public class MyPopWindow extends PopupWindow {
    private KhKeyboardView.OnActionListener listener;
    private View contentView;

    public MyPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        this.contentView = contentView;
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the window. It is used only for the delayed size check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    public void setOnActionListener(KhKeyboardView.OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Repeated calls while showing neither re-show the window nor report a second
        // onKeyboardShow.
        if (!isShowing()) {
            super.showAtLocation(parent, gravity, x, y);
            if (listener != null) {
                int height = contentView.getMeasuredHeight();
                int width = contentView.getMeasuredWidth();
                if (height <= 0) {
                    // not measured yet, report the size a little later
                    Runnable mPendingCheckForTap = new Runnable() {
                        @Override
                        public void run() {
                            int height = contentView.getMeasuredHeight();
                            int width = contentView.getMeasuredWidth();
                            if (listener != null && isShowing()) {
                                listener.onKeyboardShow(height, width);
                            }
                        }
                    };

                    // The size is read again 100 ms later. For example, if the content has been
                    // laid out at 1080 × 600 by then, onKeyboardShow receives height 600 and width
                    // 1080.
                    mHandler.postDelayed(mPendingCheckForTap, 100);
                } else {
                    listener.onKeyboardShow(height, width);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // Cancels a pending delayed show report before dismissing, even when the window is not
        // showing.
        mHandler.removeCallbacksAndMessages(null);
        if (isShowing()) {
            super.dismiss();
            if (listener != null) {
                // The sizes are read after super.dismiss and come from the content view's last
                // measurement.
                int height = contentView.getMeasuredHeight();
                int width = contentView.getMeasuredWidth();
                listener.onKeyboardDismiss(height, width);
            }
        }

    }

    /**
     * Clears the pending post and the listener, but leaves the window's showing state unchanged.
     */
    public void destroy(){
        mHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

}
