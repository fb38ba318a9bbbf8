package com.gt.magicbox.scan.bean.mess;

import java.util.List;

/**
 * 食堂固定金额列表
 */
public class MessFixedAmount {
    private List<FixedAmount> data;

    public List<FixedAmount> getData() {
        return data;
    }

    public static class FixedAmount {
        //固定金额
        private double money;

        public FixedAmount(double money) {
            this.money = money;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
