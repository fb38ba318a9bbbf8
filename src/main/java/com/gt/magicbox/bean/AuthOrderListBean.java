package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** A page of pre-authorisation orders. */
public class AuthOrderListBean implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private long id;
        private String cardNo;
        private int authStatus;
        private String amount;
        private String cardTypeIdenty;
        private String operNo;
        private String refNo;
        private double authMoney;
        private String authNo;
        private long createTime;
        private String date;
        private String mbOrderNo;

        public long getId() {
            return id;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public String getAmount() {
            return amount;
        }

        public String getCardTypeIdenty() {
            return cardTypeIdenty;
        }

        public String getOperNo() {
            return operNo;
        }

        public String getRefNo() {
            return refNo;
        }

        public double getAuthMoney() {
            return authMoney;
        }

        public String getAuthNo() {
            return authNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDate() {
            return date;
        }

        public String getMbOrderNo() {
            return mbOrderNo;
        }
    }
}
