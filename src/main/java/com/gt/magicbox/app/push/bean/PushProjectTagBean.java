/*
 * Holds a single integer application tag that classifies messages.
 */
package com.gt.magicbox.app.push.bean;

/**
 * @Description: 消息分类
 */

public class PushProjectTagBean {
    private int projectTag;

    public int getProjectTag() {
        return projectTag;
    }

    public void setProjectTag(int projectTag) {
        this.projectTag = projectTag;
    }
}
