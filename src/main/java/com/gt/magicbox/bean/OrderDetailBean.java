/*
 * Holds one order's details in three nested beans: MagicBoxOrderBean carries the order's amounts,
 * times, ids, type codes and return fields, and MagicBoxShiftRecordsBean and
 * ReturnShiftRecordsBean each carry only a staff name. The outer bean and all three nested classes
 * implement Serializable. Java serialization needs this for every object reached through a field,
 * so a new field of a non-serializable type would make writing an OrderDetailBean fail. None of
 * the classes declares serialVersionUID, so the runtime derives one from the class shape, and
 * adding or removing fields breaks reading instances written before the change.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    /**
     * Nothing in this class assigns the three parts except their setters, so each stays null until
     * set and callers of the getters must handle null.
     */
    private MagicBoxOrderBean magicBoxOrder;
    private MagicBoxShiftRecordsBean magicBoxShiftRecords;
    private ReturnShiftRecordsBean returnShiftRecords;

    public ReturnShiftRecordsBean getReturnShiftRecords() {
        return returnShiftRecords;
    }

    public void setReturnShiftRecords(ReturnShiftRecordsBean returnShiftRecords) {
        this.returnShiftRecords = returnShiftRecords;
    }

    /**
     * Returns the held reference itself, so changes made through the returned MagicBoxOrderBean
     * also show in this OrderDetailBean.
     */
    public MagicBoxOrderBean getMagicBoxOrder() {
        return magicBoxOrder;
    }

    public void setMagicBoxOrder(MagicBoxOrderBean magicBoxOrder) {
        this.magicBoxOrder = magicBoxOrder;
    }

    public MagicBoxShiftRecordsBean getMagicBoxShiftRecords() {
        return magicBoxShiftRecords;
    }

    public void setMagicBoxShiftRecords(MagicBoxShiftRecordsBean magicBoxShiftRecords) {
        this.magicBoxShiftRecords = magicBoxShiftRecords;
    }

    /**
     * Static, so it can be created and serialized without an OrderDetailBean instance; a
     * non-static inner class would also pull its outer instance into serialization.
     */
    public static class MagicBoxOrderBean implements Serializable {

        /**
         * Every numeric field here is a primitive, so a value never set reads as 0; a zero from
         * any getter cannot tell "unset" apart from a real zero.
         */
        private long eqId;
        private String eqDesc;
        private long busId;
        private int status;
        /**
         * orderNo, eqDesc, shopName, returnCause and returnOrderNo are the only reference fields
         * here, and each is null until its setter runs.
         */
        private String orderNo;
        private double money;
        private long time;
        private int modelType;
        private int type;
        private int subType;
        private long shiftId;
        private int source;
        private int erpType;
        private long shopId;
        private String shopName;
        private long payTime;
        private double discount;
        /**
         * 退单时间
         */
        private long returnTime;
        /**
         * returnType, returnMoney, returnCause and returnShiftId, together with returnTime and
         * returnOrderNo, are stored independently of status and of each other; nothing in this
         * class keeps them consistent, so each must be set on its own.
         */
        private int returnType;
        private double returnMoney;
        private String returnCause;
        private long returnShiftId;

        private double fenbi;
        /**
         * 积分
         */
        private double integral;

        /**
         * 优惠券金额
         */
        private double coupon;

        /**
         * 退单号
         */
        private String returnOrderNo;

        public long getEqId() {
            return eqId;
        }

        public void setEqId(long eqId) {
            this.eqId = eqId;
        }

        public String getEqDesc() {
            return eqDesc;
        }

        public void setEqDesc(String eqDesc) {
            this.eqDesc = eqDesc;
        }

        public long getBusId() {
            return busId;
        }

        public void setBusId(long busId) {
            this.busId = busId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getModelType() {
            return modelType;
        }

        public void setModelType(int modelType) {
            this.modelType = modelType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public long getShiftId() {
            return shiftId;
        }

        public void setShiftId(long shiftId) {
            this.shiftId = shiftId;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getErpType() {
            return erpType;
        }

        public void setErpType(int erpType) {
            this.erpType = erpType;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public double getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(double returnMoney) {
            this.returnMoney = returnMoney;
        }

        public String getReturnCause() {
            return returnCause;
        }

        public void setReturnCause(String returnCause) {
            this.returnCause = returnCause;
        }

        public int getReturnType() {
            return returnType;
        }

        public void setReturnType(int returnType) {
            this.returnType = returnType;
        }

        public long getReturnShiftId() {
            return returnShiftId;
        }

        public void setReturnShiftId(long returnShiftId) {
            this.returnShiftId = returnShiftId;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getFenbi() {
            return fenbi;
        }

        public void setFenbi(double fenbi) {
            this.fenbi = fenbi;
        }

        public double getIntegral() {
            return integral;
        }

        public void setIntegral(double integral) {
            this.integral = integral;
        }

        public double getCoupon() {
            return coupon;
        }

        public void setCoupon(double coupon) {
            this.coupon = coupon;
        }

        public String getReturnOrderNo() {
            return returnOrderNo;
        }

        public void setReturnOrderNo(String returnOrderNo) {
            this.returnOrderNo = returnOrderNo;
        }

        /**
         * Reads 0 when setReturnTime was never called, the same as any other primitive field here.
         */
        public long getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(long returnTime) {
            this.returnTime = returnTime;
        }
    }

    /**
     * Same shape as ReturnShiftRecordsBean but a separate type, so the outer bean's two setters
     * cannot be handed each other's objects.
     */
    public static class MagicBoxShiftRecordsBean implements Serializable {

        private String staffName;

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }
    }


    /**
     * A second single-field holder, so the outer bean can keep two staff names independently of
     * each other.
     */
    public static class ReturnShiftRecordsBean implements Serializable {

        private String staffName;

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }
    }

}
