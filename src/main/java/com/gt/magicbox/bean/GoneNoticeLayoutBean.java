/*
 * Carries one isGone flag, set by the constructor and changeable afterwards through setGone.
 */
package com.gt.magicbox.bean;

/********************************************************************************
 * 说明: 设置关注后隐藏关注
 */

public class GoneNoticeLayoutBean {

    private boolean isGone;

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    public GoneNoticeLayoutBean(boolean isGone){
        this.isGone=isGone;
    }
}
