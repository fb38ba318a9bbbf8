/*
 * Describes one module, with an id number, a name and a list of menu entries. Each menu entry
 * carries its own erpModel, kept separately from the outer one. Nothing here filters entries by
 * authority or version, sorts them by sort, or checks tagEndTime. The list comes back in whatever
 * order and with whatever contents were set.
 */
package com.gt.magicbox.bean;

import java.util.List;

/**
 * @Description: erpList接口加上模块标识 返回的bean
 */
public class ErpListV2Bean {
    /**
     * Independent of each MenusListBean.erpModel. Nothing here keeps the two in sync.
     */
    private int erpModel;
    private String erpName;
    /**
     * Null until set, so readers must handle null as well as an empty list.
     */
    private List<MenusListBean> menusList;

    public String getErpName() {
        return erpName;
    }

    public void setErpName(String erpName) {
        this.erpName = erpName;
    }

    public int getErpModel() {
        return erpModel;
    }

    public void setErpModel(int erpModel) {
        this.erpModel = erpModel;
    }

    public List<MenusListBean> getMenusList() {
        return menusList;
    }

    public void setMenusList(List<MenusListBean> menusList) {
        this.menusList = menusList;
    }

    /**
     * One menu entry. Every field is stored unchanged, with no derived values.
     */
    public static class MenusListBean {
        private int menuId;
        /**
         * A primitive boolean, so an unset value reads false.
         */
        private boolean authority;
        private int erpModel;
        private String menuName;
        private String iconUrl;
        private String moduleUrl;
        private String menuRole;
        /**
         * Both version fields are plain strings with no parsing. Ordering them as text puts "10.0"
         * before "9.0", so a version comparison needs numeric parsing.
         */
        private String iosVersion;
        private String androidVersion;
        /**
         * Only stored. Nothing here orders the list by this value.
         */
        private int sort;
        /**
         * isTag, tagUrl and tagEndTime are stored independently. tagEndTime is text that is never
         * parsed or compared against the current time here.
         */
        private int isTag;
        private String tagUrl;
        private String tagEndTime;

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public int getErpModel() {
            return erpModel;
        }

        public void setErpModel(int erpModel) {
            this.erpModel = erpModel;
        }

        public String getIosVersion() {
            return iosVersion;
        }

        public void setIosVersion(String iosVersion) {
            this.iosVersion = iosVersion;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public void setTagUrl(String tagUrl) {
            this.tagUrl = tagUrl;
        }

        public int getIsTag() {
            return isTag;
        }

        public void setIsTag(int isTag) {
            this.isTag = isTag;
        }

        public String getTagEndTime() {
            return tagEndTime;
        }

        public void setTagEndTime(String tagEndTime) {
            this.tagEndTime = tagEndTime;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getMenuRole() {
            return menuRole;
        }

        public void setMenuRole(String menuRole) {
            this.menuRole = menuRole;
        }

        /**
         * Named with the is prefix used for boolean JavaBean properties, rather than get.
         */
        public boolean isAuthority() {
            return authority;
        }

        public void setAuthority(boolean authority) {
            this.authority = authority;
        }

        public int getMenuId() {
            return menuId;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getModuleUrl() {
            return moduleUrl;
        }

        public void setModuleUrl(String moduleUrl) {
            this.moduleUrl = moduleUrl;
        }
    }


}
