/*
 * Groups coupon claim records in three nested levels. The outer object holds a date label, a count
 * and a list of record entries. Each entry holds its own fields plus a list of level/count pairs.
 * Every setter stores its argument as given except setReceiptor, which ignores null or empty
 * input. Since receiptor also starts as an empty string, getReceiptor never returns null.
 */
package com.gt.magicbox.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * @Description: 卡券 领取记录
 */
public class CouponRecordDataBean {
    /**
     * Kept as text and never parsed here.
     */
    private String dateTime;
    /**
     * Stored on its own and not derived from the list, so it can differ from the list's size.
     */
    private int recodNum;
    /**
     * Null until set, so readers must handle null as well as an empty list.
     */
    private List<DuofenCardRecodDetailOutVOListBean> duofenCardRecodDetailOutVOList;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getRecodNum() {
        return recodNum;
    }

    public void setRecodNum(int recodNum) {
        this.recodNum = recodNum;
    }

    public List<DuofenCardRecodDetailOutVOListBean> getDuofenCardRecodDetailOutVOList() {
        return duofenCardRecodDetailOutVOList;
    }

    public void setDuofenCardRecodDetailOutVOList(List<DuofenCardRecodDetailOutVOListBean> duofenCardRecodDetailOutVOList) {
        this.duofenCardRecodDetailOutVOList = duofenCardRecodDetailOutVOList;
    }

    /**
     * One claim record. Its recodNum is independent of the outer object's recodNum.
     */
    public static class DuofenCardRecodDetailOutVOListBean {
        private int recodNum;
        private int cardType;
        private int getType; // 领取类型 0:单次领取 1:套装领取 2:招募活动派发 3:优惠码兑换
        /**
         * A long with no unit conversion here. An unset value reads 0, which cannot be told apart
         * from a real 0. The same holds for operateDate.
         */
        private long getDate; // 领取日期
        private String operateName; // 操作人姓名
        private long operateDate; // 核销日期
        private long id; // 主键id
        private long receiveId; // 领券id
        /**
         * Starts as an empty string, and the setter's guard keeps null and empty strings out, so
         * this field is never null.
         */
        private String receiptor="";//领取人
        /**
         * The coding here is the reverse of CouponPackageDetailBean.receiveLimit, where 0 means
         * unlimited. A 0 from one class must not be read by the other's rule.
         */
        private int receiveLimit;//领取限制 0:限领一张 1:不限制
        private String sendBusName;//派发商家
        private int sendType;//派发类型 1:卡包 2:卡券
        /**
         * Explicitly 0, which is also the long default, so 0 means no package id was supplied.
         */
        private long pgId=0;//卡包id
        private  String title;//卡券标题
        private int useScene;//线上线下使用标识 0:线上线下 1:仅线上 2:仅线下使用
        private String remark;
        private int memberId;
        /**
         * notUsedNum and state have no documented codes here and are stored as given.
         */
        private int notUsedNum;
        private int state;
        /**
         * Null until set.
         */
        private List<DuofenCardFissionResultVOListBean> duofenCardFissionResultVOList;

        public List<DuofenCardFissionResultVOListBean> getDuofenCardFissionResultVOList() {
            return duofenCardFissionResultVOList;
        }

        public void setDuofenCardFissionResultVOList(List<DuofenCardFissionResultVOListBean> duofenCardFissionResultVOList) {
            this.duofenCardFissionResultVOList = duofenCardFissionResultVOList;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getNotUsedNum() {
            return notUsedNum;
        }

        public void setNotUsedNum(int notUsedNum) {
            this.notUsedNum = notUsedNum;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public long getPgId() {
            return pgId;
        }

        public void setPgId(long pgId) {
            this.pgId = pgId;
        }

        public int getRecodNum() {
            return recodNum;
        }

        public void setRecodNum(int recodNum) {
            this.recodNum = recodNum;
        }

        public String getOperateName() {
            return operateName;
        }

        public void setOperateName(String operateName) {
            this.operateName = operateName;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public long getGetDate() {
            return getDate;
        }

        public void setGetDate(long getDate) {
            this.getDate = getDate;
        }

        public long getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(long operateDate) {
            this.operateDate = operateDate;
        }

        public int getGetType() {
            return getType;
        }

        public void setGetType(int getType) {
            this.getType = getType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(long receiveId) {
            this.receiveId = receiveId;
        }

        public String getReceiptor() {
            return receiptor;
        }

        public void setReceiptor(String receiptor) {
            // TextUtils.isEmpty is true for both null and a zero-length string. So after
            // setReceiptor("A"), a call to setReceiptor("") leaves "A" in place, and this setter
            // offers no way to clear the name.
            if(TextUtils.isEmpty(receiptor)){
                return;
            }
            this.receiptor = receiptor;
        }

        public int getReceiveLimit() {
            return receiveLimit;
        }

        public void setReceiveLimit(int receiveLimit) {
            this.receiveLimit = receiveLimit;
        }

        public String getSendBusName() {
            return sendBusName;
        }

        public void setSendBusName(String sendBusName) {
            this.sendBusName = sendBusName;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUseScene() {
            return useScene;
        }

        public void setUseScene(int useScene) {
            this.useScene = useScene;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * One level/count pair. Nothing here orders the entries or removes duplicates from the
         * list, so two entries with the same level are both kept.
         */
        public static class DuofenCardFissionResultVOListBean {
            private int level;
            private int count;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }

}
