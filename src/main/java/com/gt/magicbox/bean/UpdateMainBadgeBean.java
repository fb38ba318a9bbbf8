/*
 * Hands both tab indexes straight to UpdateBadgeBean and adds no state, so only its type sets it
 * apart from UpdateMoreBadgeBean.
 */
package com.gt.magicbox.bean;

/**
 * 显示数量
 * 左边是父标签的position 右边是子tab的position
 */

public class UpdateMainBadgeBean extends UpdateBadgeBean {
	public UpdateMainBadgeBean(int firstTabIndex, int secondTabIndex) {
		super(firstTabIndex, secondTabIndex);
	}
}
