package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** The menu entries added to a module and those left out. */
public class ErpSetListBean implements Serializable {
    private List<AddListBean> addList;
    private List<UnAddListBean> unAddList;

    public List<AddListBean> getAddList() {
        return addList;
    }

    public List<UnAddListBean> getUnAddList() {
        return unAddList;
    }

    public static class AddListBean implements Serializable {
        private long menuId;
        private String menuName;
        private String iconUrl;

        public long getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    public static class UnAddListBean implements Serializable {
        private long menuId;
        private String menuName;
        private String iconUrl;

        public long getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
