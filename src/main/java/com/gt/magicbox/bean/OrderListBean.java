package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** A page of orders. */
public class OrderListBean implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private long id;
        private int type;
        private int subType;
        private double money;
        private String orderNo;
        private int status;
        private long payTime;
        private String modelDesc;
        private long time;
        private int orderNum;
        private double total;
        private double refundTotal;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getSubType() {
            return subType;
        }

        public double getMoney() {
            return money;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public long getPayTime() {
            return payTime;
        }

        public String getModelDesc() {
            return modelDesc;
        }

        public long getTime() {
            return time;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public double getTotal() {
            return total;
        }

        public double getRefundTotal() {
            return refundTotal;
        }
    }
}
