package com.app.jagles.sdk.pojo;

/**
 * One row of the video-backup settings list.
 */
public class VideoBackupSettingItemInfo {
    private int itemType;
    private String title;
    private String content;
    private boolean nextIcon;
    private boolean redIcon;
    private String description;
    private String editContent;
    private String hintContent;
    private boolean unCheckStatus;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public boolean isUnCheckStatus() {
        return unCheckStatus;
    }
}
