package com.gt.magicbox.bean;

import java.util.List;

/**
 * H5 传来的餐饮预结单（POS 机打印）
 */
public class FoodConsumeOrderBean {
    private String shopName;
    private String orderNo;
    private String tableName;
    private String createTime;
    private double totalMoney;
    private List<GoodsBean> goods;

    public String getShopName() {
        return shopName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTableName() {
        return tableName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private String name;
        private double num;
        private double price;

        public String getName() {
            return name;
        }

        public double getNum() {
            return num;
        }

        public double getPrice() {
            return price;
        }
    }
}
