package com.app.jagles.sdk.pojo;

/**
 * One row of a settings list: type, texts, icons and edit values.
 */
public class SettingItemInfo {
    private int itemType;
    private String title;
    private String secondTitle;
    private String content;
    private String description;
    private String editContent;
    private String hintContent;
    private int contentColor;
    private int contentMaxLength;
    private int contentGravity;
    private int contentTextSize;
    private int valueProgress;
    private boolean enablePadding;
    private boolean nextIcon;
    private boolean redIcon;
    private boolean successIcon;
    private boolean unCheckStatus;
    private boolean checkBoxEnable;
    private boolean showContentTv;
    private boolean enableAnimation;
    private boolean expand;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public int getContentMaxLength() {
        return contentMaxLength;
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public int getValueProgress() {
        return valueProgress;
    }

    public boolean isEnablePadding() {
        return enablePadding;
    }

    public void setEnablePadding(boolean enablePadding) {
        this.enablePadding = enablePadding;
    }

    public boolean isNextIcon() {
        return nextIcon;
    }

    public void setNextIcon(boolean nextIcon) {
        this.nextIcon = nextIcon;
    }

    public boolean isRedIcon() {
        return redIcon;
    }

    public boolean isSuccessIcon() {
        return successIcon;
    }

    public boolean isUnCheckStatus() {
        return unCheckStatus;
    }

    public boolean isCheckBoxEnable() {
        return checkBoxEnable;
    }

    public void setCheckBoxEnable(boolean checkBoxEnable) {
        this.checkBoxEnable = checkBoxEnable;
    }

    public boolean isShowContentTv() {
        return showContentTv;
    }

    public boolean isEnableAnimation() {
        return enableAnimation;
    }

    public boolean isExpand() {
        return expand;
    }
}
