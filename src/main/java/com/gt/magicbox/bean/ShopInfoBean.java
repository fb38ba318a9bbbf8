package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** The shop the app works for: its business id, the shop and its name. */
public class ShopInfoBean implements Serializable {
    private long busId;
    private ShopsEntity shops;
    private String shopName;

    public ShopInfoBean(long busId, ShopsEntity shops, String shopName) {
        this.busId = busId;
        this.shops = shops;
        this.shopName = shopName;
    }

    public long getBusId() {
        return busId;
    }

    public ShopsEntity getShops() {
        return shops;
    }

    public String getShopName() {
        return shopName;
    }

    public static class ShopsEntity implements Serializable {
        private long id;
        private long busId;
        private String businessName;
        private String telephone;
        private String address;
        private String detailAddress;
        private String imageUrl;
        private List<String> industryList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getBusId() {
            return busId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public List<String> getIndustryList() {
            return industryList;
        }
    }
}
