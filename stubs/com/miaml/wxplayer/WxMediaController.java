package com.miaml.wxplayer;

import android.content.Context;
import android.widget.MediaController;

import java.io.File;

/**
 * Stand-in for WxPlayer's control bar: Android's MediaController (play, pause, seek); its previous
 * button stands for the library's full-screen button. The cover picture is not shown.
 */
public class WxMediaController extends MediaController {
    private OnOrientationClickListener orientationClickListener;

    public WxMediaController(Context context) {
        super(context);
        setPrevNextListeners(null, v -> {
            if (orientationClickListener != null) orientationClickListener.onOrientation();
        });
    }

    public WxMediaController setThumbImage(String url) {
        return this;
    }

    public WxMediaController setThumbImage(File file) {
        return this;
    }

    public WxMediaController setThumbHeight(int height) {
        return this;
    }

    public void setOnOrientationClickListener(OnOrientationClickListener listener) {
        this.orientationClickListener = listener;
    }
}
