package com.app.jagles.sdk.pojo;

/**
 * Fisheye lens parameters of one picture: centre, radius, angles and optional angle table.
 */
public class FishParam {
    private byte[] angleData;
    private float centerX;
    private float centerY;
    private float radius;
    private int angleX;
    private int angleY;
    private int angleZ;
    private int index;

    public byte[] getAngleData() {
        return angleData;
    }

    public void setAngleData(byte[] angleData) {
        this.angleData = angleData;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getAngleX() {
        return angleX;
    }

    public void setAngleX(int angleX) {
        this.angleX = angleX;
    }

    public int getAngleY() {
        return angleY;
    }

    public int getAngleZ() {
        return angleZ;
    }

    public void setAngleZ(int angleZ) {
        this.angleZ = angleZ;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
