package com.app.jagles.sdk.pojo;

/**
 * One row of the preset list: row type (preset or add button), preset number, name, position and picture.
 */
public class PresetItemInfo {
    private int itemType;
    private int presetPosition;
    private int position;
    private String presetName;
    private String imagePath;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPresetPosition() {
        return presetPosition;
    }

    public void setPresetPosition(int presetPosition) {
        this.presetPosition = presetPosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
