package com.gt.magicbox.bean;

/**
 * “更多”分享菜单的一项：名称与图标
 */
public class ItemMoreListShareBean {
    private String itemName;
    private int itemDrawable;

    public ItemMoreListShareBean(String itemName, int itemDrawable) {
        this.itemName = itemName;
        this.itemDrawable = itemDrawable;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemDrawable() {
        return itemDrawable;
    }
}
