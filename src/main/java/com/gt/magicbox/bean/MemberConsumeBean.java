package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** A page of a member's consumption records. */
public class MemberConsumeBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<SubListBean> subList;

        public List<SubListBean> getSubList() {
            return subList;
        }

        public static class SubListBean implements Serializable {
            private long createDate;
            private double integral;
            private int totalMoney;
            private String orderCode;
            private int recordType;
            private String uccount;

            public long getCreateDate() {
                return createDate;
            }

            public double getIntegral() {
                return integral;
            }

            public int getTotalMoney() {
                return totalMoney;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public int getRecordType() {
                return recordType;
            }

            public String getUccount() {
                return uccount;
            }
        }
    }
}
