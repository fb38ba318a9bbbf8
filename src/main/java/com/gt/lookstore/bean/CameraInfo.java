package com.gt.lookstore.bean;

import com.selvenex.ipcam.VideoInfo;

/**
 * A camera to connect to: its id (uid), its server, how it links (P2P or TCP) and, once known, its connection settings.
 */
public class CameraInfo {
    private String camerain;
    private String cameraserverurl;
    private String camerasn;
    private String linkedtype;
    private VideoInfo videoInfo;

    public String getCamerain() {
        return camerain;
    }

    public void setCamerain(String camerain) {
        this.camerain = camerain;
    }

    /** The id as the P2P server knows it: without the dashes of its printed form. */
    public String getPureCamerain() {
        return camerain == null ? null : camerain.replace("-", "").trim();
    }

    public String getCameraserverurl() {
        return cameraserverurl;
    }

    public void setCameraserverurl(String cameraserverurl) {
        this.cameraserverurl = cameraserverurl;
    }

    public void setCamerasn(String camerasn) {
        this.camerasn = camerasn;
    }

    public String getLinkedtype() {
        return linkedtype;
    }

    public void setLinkedtype(String linkedtype) {
        this.linkedtype = linkedtype;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
