/*
 * Result of a ticket scan: a success code, a failure message and a nested TicketBasicBean with the
 * ticket's product, user and order details plus a list of key/value pairs. All values are plain
 * fields with getters and setters. Nothing is computed or validated, so any field is null or zero
 * until set. TicketKeyListBeanAdapter renders each TicketKeyListBean as one row.
 */
package com.gt.magicbox.scan.bean;

import java.util.List;

/**
 * ================================================
 * 门票扫读数据bean
 * ================================================
 */
public class TicketWriteMessage {

    private String failMsg;
    /**
     * An int code rather than a boolean; what each value means is decided by the code that reads
     * it.
     */
    private int success;
    private TicketBasicBean ticketBasic;

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public TicketBasicBean getTicketBasic() {
        return ticketBasic;
    }

    public void setTicketBasic(TicketBasicBean ticketBasic) {
        this.ticketBasic = ticketBasic;
    }

    public static class TicketBasicBean {

        /**
         * An int flag, not a boolean; its meaning is left to the code that reads it.
         */
        private int isShow;
        /**
         * Held as text rather than a number, so it must be parsed before any arithmetic.
         */
        private String orderPrice;
        private String proName;
        private String speName;
        private String ticketNo;
        private String useName;
        private String usePhone;
        private String useTime;
        /**
         * Also held as text, so it must be parsed before use as a quantity.
         */
        private String proNum;
        /**
         * Null until set, so callers that iterate it must check for null first.
         */
        private List<TicketKeyListBean> ticketKeyList;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getSpeName() {
            return speName;
        }

        public void setSpeName(String speName) {
            this.speName = speName;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public String getUseName() {
            return useName;
        }

        public void setUseName(String useName) {
            this.useName = useName;
        }

        public String getUsePhone() {
            return usePhone;
        }

        public void setUsePhone(String usePhone) {
            this.usePhone = usePhone;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getProNum() {
            return proNum;
        }

        public void setProNum(String proNum) {
            this.proNum = proNum;
        }

        public List<TicketKeyListBean> getTicketKeyList() {
            return ticketKeyList;
        }

        public void setTicketKeyList(List<TicketKeyListBean> ticketKeyList) {
            this.ticketKeyList = ticketKeyList;
        }

    }

    /**
     * One labelled value of a ticket; TicketKeyListBeanAdapter shows key and value joined on a
     * single line.
     */
    public static class TicketKeyListBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
