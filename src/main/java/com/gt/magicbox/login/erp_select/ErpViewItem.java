/*
 * Holds what one ERP row shows: a name, a description, and an icon given either as a network
 * address in logoRes or as a local drawable id in logoLocalRes. Each constructor sets one of the
 * two icon sources. logoLocalRes defaults to -1, which ErpSelectAdapter treats as having no local
 * icon.
 */
package com.gt.magicbox.login.erp_select;

public class ErpViewItem {

    private Integer logoLocalRes = -1;//加载本地图片
    private String logoRes;//加载网络图片
    private String name;
    private String desc;
    private boolean showAngleIcon;

    /**
     * logoLocalRes stays -1 here, so the adapter shows only the network logo.
     */
    public ErpViewItem(String logoRes, String name, String desc) {
        this.logoRes = logoRes;
        this.name = name;
        this.desc = desc;
    }

    /**
     * logoRes stays null here, so the adapter skips the Glide load and sets the local drawable.
     */
    public ErpViewItem(String name, String desc, Integer logoLocalRes) {
        this.name = name;
        this.desc = desc;
        this.logoLocalRes = logoLocalRes;
    }

    public String getLogoRes() {
        return logoRes;
    }

    public void setLogoRes(String logoRes) {
        this.logoRes = logoRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getLogoLocalRes() {
        return logoLocalRes;
    }

    public void setLogoLocalRes(Integer logoLocalRes) {
        this.logoLocalRes = logoLocalRes;
    }

    public boolean getShowAngleIcon() {
        return showAngleIcon;
    }

    public void setShowAngleIcon(boolean showAngleIcon) {
        this.showAngleIcon = showAngleIcon;
    }
}
