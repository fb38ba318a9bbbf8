package com.gt.magicbox.scan.bean;

/**
 * 零售搜索结果的一项：商品信息
 */
public class RetailWearItem {
    private CommodityBean commodity;

    public CommodityBean getCommodity() {
        return commodity;
    }

    public static class CommodityBean {
        private String barCode;
        private String unitName;
        private double price;
        private long unitId;
        private long minKuCommodityId;
        private String pName;
        private String unitCommodityId;
        private double unitWeightAmount;
        private double unitWeightPrice;
        private String imgUrl;
        //扫码拣货的数量，每扫到一次加一
        private int count = 1;

        public String getBarCode() {
            return barCode;
        }

        public String getUnitName() {
            return unitName;
        }

        public double getPrice() {
            return price;
        }

        public long getUnitId() {
            return unitId;
        }

        public long getMinKuCommodityId() {
            return minKuCommodityId;
        }

        public String getPName() {
            return pName;
        }

        public String getUnitCommodityId() {
            return unitCommodityId;
        }

        public double getUnitWeightAmount() {
            return unitWeightAmount;
        }

        public double getUnitWeightPrice() {
            return unitWeightPrice;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
