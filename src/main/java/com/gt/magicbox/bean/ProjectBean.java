package com.gt.magicbox.bean;

import java.io.Serializable;

/** An industry that sends push messages. */
public class ProjectBean implements Serializable {
    private int projectTag;
    private String projectDesc;

    public int getProjectTag() {
        return projectTag;
    }

    public String getProjectDesc() {
        return projectDesc;
    }
}
