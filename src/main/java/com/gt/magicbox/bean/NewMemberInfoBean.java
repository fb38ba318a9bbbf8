package com.gt.magicbox.bean;

import java.io.Serializable;

/** A member found by card number. */
public class NewMemberInfoBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int memberId;
        private String cardNo;
        private String ctName;
        private double integral;
        private int frequency;
        private double discount;
        private String gradeName;
        private int isbandingNFC;
        private double money;
        private String nickName;
        private double fans_currency;
        private double flow;
        private String headimgurl;

        public int getMemberId() {
            return memberId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCtName() {
            return ctName;
        }

        public double getIntegral() {
            return integral;
        }

        public int getFrequency() {
            return frequency;
        }

        public double getDiscount() {
            return discount;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getIsbandingNFC() {
            return isbandingNFC;
        }

        public double getMoney() {
            return money;
        }

        public String getNickName() {
            return nickName;
        }

        public double getFans_currency() {
            return fans_currency;
        }

        public double getFlow() {
            return flow;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
