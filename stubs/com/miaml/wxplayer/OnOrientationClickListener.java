package com.miaml.wxplayer;

/** Stand-in for WxPlayer's full-screen button callback. */
public interface OnOrientationClickListener {
    void onOrientation();
}
