package com.gt.baselib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A staff member's "future target" card (getAppUserTarget): the goals, the trainee card and the
 * photos. isOpen and isTrainMember are 1 when on; endDate is in milliseconds.
 */
public class FutureTarget implements Serializable {
    private int isOpen;
    private long endDate;
    private String liveFutureTarget;
    private String workFutureTarget;
    private String description;
    private List<String> photoList;
    private int isTrainMember;
    private String job;
    private String credit;
    private String progress;
    private String badgeUrl;

    public int getIsOpen() {
        return isOpen;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getLiveFutureTarget() {
        return liveFutureTarget;
    }

    public String getWorkFutureTarget() {
        return workFutureTarget;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public int getIsTrainMember() {
        return isTrainMember;
    }

    public String getJob() {
        return job;
    }

    public String getCredit() {
        return credit;
    }

    public String getProgress() {
        return progress;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setLiveFutureTarget(String liveFutureTarget) {
        this.liveFutureTarget = liveFutureTarget;
    }

    public void setWorkFutureTarget(String workFutureTarget) {
        this.workFutureTarget = workFutureTarget;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public void setIsTrainMember(int isTrainMember) {
        this.isTrainMember = isTrainMember;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }
}
