/*
 * Forwards both indexes unchanged to UpdateBadgeBean and adds nothing, so only its type sets it
 * apart from UpdateMainBadgeBean.
 */
package com.gt.magicbox.bean;

/**
 * 在子标签显示小红点
 * 左边是父标签的position 右边是子tab的position
 */

public class UpdateMoreBadgeBean extends UpdateBadgeBean {
    public UpdateMoreBadgeBean(int firstTabIndex, int secondTabIndex) {
        super(firstTabIndex, secondTabIndex);
    }
}
