package com.miaml.wxplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** Stand-in for WxPlayer: Android's VideoView, started once the video is set. */
public class WxPlayer extends VideoView {
    private String path;

    public WxPlayer(Context context) {
        super(context);
    }

    public WxPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVideoPath(String path) {
        this.path = path;
        super.setVideoPath(path);
        start();
    }

    /** Stops playback; start() afterwards plays the same video from the beginning. */
    public void release() {
        stopPlayback();
        if (path != null) {
            super.setVideoPath(path);
        }
    }
}
