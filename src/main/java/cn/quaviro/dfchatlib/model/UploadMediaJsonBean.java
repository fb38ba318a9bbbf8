/*
 * Holds the options for a media pick-or-capture request. It is a mutable Serializable bean whose
 * field initializers set the defaults: type 3, a 15-second video limit, at most 9 images and every
 * permission flag off. A caller overrides only what it needs through the setters. No setter checks
 * its value, so ranges are left to whatever reads the bean.
 */
package cn.quaviro.dfchatlib.model;

import java.io.Serializable;

public class UploadMediaJsonBean implements Serializable {

    /**
     * Starts at 3 unless a caller sets it, and any int is accepted.
     */
    private int type = 3;
    private boolean allowTakeVideoWhenTakePhoto = false;
    /**
     * Held as a double, so a fractional limit such as 7.5 seconds is kept exactly as given.
     */
    private double videoMaximumDuration = 15;//拍摄视频的最大时长（s），默认15s
    /**
     * Any value is stored, including 0 or a negative number.
     */
    private int maxImagesCount = 9;
    private boolean allowPickingMultipleVideo = false;
    private boolean allowTakePictureWhenPickPhoto = false;
    private boolean allowTakeVideoWhenPickPhoto = false;
    private boolean allowPickGif = false;
    /**
     * Neither mode has an initializer, so both read 0 until set.
     */
    private int cameraMode;
    private int albumMode;

    /**
     * Leaves every field at the initializer values above, so a fresh instance already carries the
     * full default set.
     */
    public UploadMediaJsonBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAllowTakeVideoWhenTakePhoto() {
        return allowTakeVideoWhenTakePhoto;
    }

    public void setAllowTakeVideoWhenTakePhoto(boolean allowTakeVideoWhenTakePhoto) {
        this.allowTakeVideoWhenTakePhoto = allowTakeVideoWhenTakePhoto;
    }

    public double getVideoMaximumDuration() {
        return videoMaximumDuration;
    }

    public void setVideoMaximumDuration(double videoMaximumDuration) {
        this.videoMaximumDuration = videoMaximumDuration;
    }

    public int getMaxImagesCount() {
        return maxImagesCount;
    }

    public void setMaxImagesCount(int maxImagesCount) {
        this.maxImagesCount = maxImagesCount;
    }

    public boolean isAllowPickingMultipleVideo() {
        return allowPickingMultipleVideo;
    }

    public void setAllowPickingMultipleVideo(boolean allowPickingMultipleVideo) {
        this.allowPickingMultipleVideo = allowPickingMultipleVideo;
    }

    public boolean isAllowTakePictureWhenPickPhoto() {
        return allowTakePictureWhenPickPhoto;
    }

    public void setAllowTakePictureWhenPickPhoto(boolean allowTakePictureWhenPickPhoto) {
        this.allowTakePictureWhenPickPhoto = allowTakePictureWhenPickPhoto;
    }

    public boolean isAllowTakeVideoWhenPickPhoto() {
        return allowTakeVideoWhenPickPhoto;
    }

    public void setAllowTakeVideoWhenPickPhoto(boolean allowTakeVideoWhenPickPhoto) {
        this.allowTakeVideoWhenPickPhoto = allowTakeVideoWhenPickPhoto;
    }

    public boolean isAllowPickGif() {
        return allowPickGif;
    }

    public void setAllowPickGif(boolean allowPickGif) {
        this.allowPickGif = allowPickGif;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public int getAlbumMode() {
        return albumMode;
    }

    public void setAlbumMode(int albumMode) {
        this.albumMode = albumMode;
    }
}
