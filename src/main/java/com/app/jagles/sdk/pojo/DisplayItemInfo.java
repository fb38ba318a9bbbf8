package com.app.jagles.sdk.pojo;

/**
 * One display mode of a panorama device: renderer mode value and its two icons.
 */
public class DisplayItemInfo {
    private int modeParameter;
    private int iconNormal;
    private int iconPress;

    public int getModeParameter() {
        return modeParameter;
    }

    public void setModeParameter(int modeParameter) {
        this.modeParameter = modeParameter;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public void setIconNormal(int iconNormal) {
        this.iconNormal = iconNormal;
    }

    public int getIconPress() {
        return iconPress;
    }

    public void setIconPress(int iconPress) {
        this.iconPress = iconPress;
    }
}
