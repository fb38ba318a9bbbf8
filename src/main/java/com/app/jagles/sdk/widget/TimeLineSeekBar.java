package com.app.jagles.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The zoom slider of the playback time line (0-100); reports the user's moves. */
public class TimeLineSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private SeekBarListener mListener;

    public interface SeekBarListener {
        void onTimeLineSeekProgress(int progress);
    }

    public TimeLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setOnSeekBarChangeListener(this);
    }

    public void setListener(SeekBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mListener != null) {
            mListener.onTimeLineSeekProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
