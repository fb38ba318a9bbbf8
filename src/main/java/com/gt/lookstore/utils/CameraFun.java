package com.gt.lookstore.utils;

import android.text.TextUtils;

import com.selvenex.ipcam.VideoInfo;

/**
 * Camera connection helpers.
 */
public class CameraFun {

    /** The connection settings of a camera on its P2P server; null when the server or the id is missing. */
    public static VideoInfo getStatus(String cameraServerUrl, String cameraIn) {
        if (TextUtils.isEmpty(cameraServerUrl) || TextUtils.isEmpty(cameraIn)) {
            return null;
        }
        return new VideoInfo(cameraServerUrl, cameraIn);
    }
}
