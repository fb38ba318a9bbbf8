package com.selvenex.ipcam;

import android.os.Handler;
import android.view.View;

import com.selvenex.ipcam.p2p.MediaFetchRayCommP2P;

/**
 * Makes the media fetcher of a camera: the P2P one.
 */
public class MediaFetchFactory {

    public static MediaFetch makeMeidaFetch(Handler handler, View view, VideoInfo videoInfo) {
        return new MediaFetchRayCommP2P(handler, view, videoInfo);
    }
}
