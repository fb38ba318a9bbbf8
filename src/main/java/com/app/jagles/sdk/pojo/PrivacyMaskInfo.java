package com.app.jagles.sdk.pojo;

/**
 * One privacy rectangle: centre, size, colour index and edit state.
 */
public class PrivacyMaskInfo {
    private int status;
    private int colorIndex;
    private float centerX;
    private float centerY;
    private float rectW;
    private float rectH;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setRectW(float rectW) {
        this.rectW = rectW;
    }

    public void setRectH(float rectH) {
        this.rectH = rectH;
    }

    public int getCenterX() {
        return (int) centerX;
    }

    public int getCenterY() {
        return (int) centerY;
    }

    public int getRectW() {
        return (int) rectW;
    }

    public int getRectH() {
        return (int) rectH;
    }
}
