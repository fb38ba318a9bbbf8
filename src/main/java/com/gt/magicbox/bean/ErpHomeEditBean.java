package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** The home screen modules shown and hidden. */
public class ErpHomeEditBean implements Serializable {
    private List<ShowListBean> showList;
    private List<ShowListBean> noShowList;

    public List<ShowListBean> getShowList() {
        return showList;
    }

    public List<ShowListBean> getNoShowList() {
        return noShowList;
    }

    public static class ShowListBean implements Serializable {
        private String itemName;
        private int erpModel;
        private String iconUrl;
        private long modelId;
        private int sort;
        private int type;

        public String getItemName() {
            return itemName;
        }

        public int getErpModel() {
            return erpModel;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public long getModelId() {
            return modelId;
        }

        public int getSort() {
            return sort;
        }

        public int getType() {
            return type;
        }
    }
}
