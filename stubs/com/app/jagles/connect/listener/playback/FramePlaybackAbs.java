package com.app.jagles.connect.listener.playback;

/**
 * Stand-in for the camera SDK's playback-frame callback (native library JAVideo): called with the
 * time (seconds) of each played-back frame.
 */
public abstract class FramePlaybackAbs {

    public void onFramePlaybackCallBack(int time, int timeTag) {
    }
}
