/*
 * Shows a small popup that holds a TimeLineSeekBar just above an anchor view, and lets callers set
 * its progress and listener. The layout is inflated once in the constructor. show measures it at
 * its natural size to place it, and setProgress applies values through a Handler on the main
 * looper.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.TimeLineSeekBar;

public class TimeLineSeekPopupWindow extends PopupWindow {
    private Context mContext;
    private View mRootView;

    private TimeLineSeekBar mSeekBar;
    private Handler mHandler;

    public TimeLineSeekPopupWindow(Context context) {
        super(context);
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        init();
    }

    private void init() {
        // With a background set, outside touches allowed and focus enabled, a touch outside the
        // popup or the back key can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        initView();
    }

    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.main_dialog_time_line_seekbar_layout, null);
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSeekBar = (TimeLineSeekBar) mRootView.findViewById(R.id.time_line_sb);
    }

    public void show(View anchor, int progress) {
        // UNSPECIFIED specs measure the content at its natural size. This is needed because the
        // popup has not been laid out yet.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mRootView.measure(widthSpec, heightSpec);
        int width = mRootView.getMeasuredWidth();
        int height = mRootView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Place the popup above the anchor, horizontally centred on it
        location[1] -= height;
        // Example: an anchor at x=100 with width 40 and a popup width of 200 gives x = 100 - 100 +
        // 20 = 20; with popup height 60 and the anchor at y=500, y becomes 440.
        location[0] = location[0] - width / 2 + anchor.getMeasuredWidth() / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
        // The progress is set after showing. setProgress posts to the main looper, so the seek bar
        // updates on a later pass of the message loop.
        setProgress(progress);
    }

    /**
     * Can be called from any thread because the update is posted to the main looper; successive
     * calls take effect in the order they were posted.
     */
    public void setProgress(final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSeekBar.setProgress(progress);
            }
        });
    }

    /**
     * Has no effect if the seek bar id was not found in the layout.
     */
    public void setSeekBarListener(TimeLineSeekBar.SeekBarListener listener) {
        if (null != mSeekBar) {
            mSeekBar.setListener(listener);
        }
    }
}
