package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** Devices logged in to the account. */
public class OnlineDevciesBean implements Serializable {
    private int rowCount;
    private List<SubListBean> subList;

    public int getRowCount() {
        return rowCount;
    }

    public List<SubListBean> getSubList() {
        return subList;
    }

    public static class SubListBean implements Serializable {
        private String loginDevice;
        private String styleName;
        private int isLocal;
        private long loginTime;
        private String imageUrl;

        public String getLoginDevice() {
            return loginDevice;
        }

        public String getStyleName() {
            return styleName;
        }

        public int getIsLocal() {
            return isLocal;
        }

        public long getLoginTime() {
            return loginTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
