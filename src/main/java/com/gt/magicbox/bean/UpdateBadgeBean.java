package com.gt.magicbox.bean;

/**
 * A badge count to show: the parent tab's position and the child tab's position.
 */
public abstract class UpdateBadgeBean {
    private final int firstTabIndex;
    private final int secondTabIndex;

    public UpdateBadgeBean(int firstTabIndex, int secondTabIndex) {
        this.firstTabIndex = firstTabIndex;
        this.secondTabIndex = secondTabIndex;
    }

    public int getFirstTabIndex() {
        return firstTabIndex;
    }

    public int getSecondTabIndex() {
        return secondTabIndex;
    }
}
