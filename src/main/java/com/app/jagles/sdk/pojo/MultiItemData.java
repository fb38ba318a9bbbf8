package com.app.jagles.sdk.pojo;

/**
 * One choice of a multi-item dialog or window: value, title and optional icons.
 */
public class MultiItemData {
    private int value;
    private String title;
    private int selectedImgResId;
    private int unselectedImgResId;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectedImgResId() {
        return selectedImgResId;
    }

    public void setSelectedImgResId(int selectedImgResId) {
        this.selectedImgResId = selectedImgResId;
    }

    public int getUnselectedImgResId() {
        return unselectedImgResId;
    }

    public void setUnselectedImgResId(int unselectedImgResId) {
        this.unselectedImgResId = unselectedImgResId;
    }
}
