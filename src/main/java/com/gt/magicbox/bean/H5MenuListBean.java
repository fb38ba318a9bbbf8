package com.gt.magicbox.bean;

/**
 * H5 筛选下拉菜单的一项
 */
public class H5MenuListBean {
    private String title;
    private boolean isChoosed;

    public String getTitle() {
        return title;
    }

    public boolean isIsChoosed() {
        return isChoosed;
    }
}
