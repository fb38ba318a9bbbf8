package com.gt.magicbox.bean;

/**
 * Redeemed coupons; SubListBean is one redeemed coupon.
 */
public class CouponUseBean {
    public static class SubListBean {
        private int cardType;
        private String code;
        private String operateDate;
        private String title;

        public int getCardType() {
            return cardType;
        }

        public String getCode() {
            return code;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public String getTitle() {
            return title;
        }
    }
}
