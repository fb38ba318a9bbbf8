package com.app.jagles.sdk.pojo;

/**
 * One row of the video-backup list: layout type, record segment times and download state.
 */
public class VideoBackupInfo {
    private int layoutType;
    private String title;
    private long startTime;
    private long endTime;
    private int state;
    private boolean selected;

    public int getLayoutType() {
        return layoutType;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public VideoBackupInfo(int layoutType, String title, long startTime, long endTime) {
        this.layoutType = layoutType;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
