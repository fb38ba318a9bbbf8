/*
 * Holds a nested summary of pay and refund figures. At the top level there is one payment summary,
 * one refund summary and per-type lists of payment and refund lines. The erpResVOs list holds
 * ErpResVOsBean entries, and each repeats that same five-part shape for one source using its own
 * X-suffixed nested types. Every class is a mutable holder whose getters hand back the stored
 * object or list itself, so changing a returned list changes this object. Nothing is computed or
 * checked here: unsupplied objects and lists stay null, and numbers stay 0.
 */
package com.gt.magicbox.http.obtain;

import java.util.List;

public class TurnDutyObtain {

    /**
     * Overall payment figures: three fee amounts as doubles plus an order count; null until set.
     */
    private ShiftPayResVOBean shiftPayResVO;
    /**
     * Overall refund figures; null until set, so callers reading refundTotalFee must check for
     * null first.
     */
    private ShiftRefundResVOBean shiftRefundResVO;
    /**
     * One ShiftPayResVOsBean per payment type; the setter stores the given list reference without
     * copying it.
     */
    private List<ShiftPayResVOsBean> shiftPayResVOs;
    /**
     * Per-source breakdowns, each an ErpResVOsBean carrying its own summaries and per-type lists.
     */
    private List<ErpResVOsBean> erpResVOs;
    /**
     * Refund lines per type, in the same four-field shape as the payment lines.
     */
    private List<ShiftRefundResVOsBean> shiftRefundResVOs;

    public ShiftPayResVOBean getShiftPayResVO() {
        return shiftPayResVO;
    }

    public void setShiftPayResVO(ShiftPayResVOBean shiftPayResVO) {
        this.shiftPayResVO = shiftPayResVO;
    }

    public ShiftRefundResVOBean getShiftRefundResVO() {
        return shiftRefundResVO;
    }

    public void setShiftRefundResVO(ShiftRefundResVOBean shiftRefundResVO) {
        this.shiftRefundResVO = shiftRefundResVO;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * object; returns null if no list was set.
     */
    public List<ShiftPayResVOsBean> getShiftPayResVOs() {
        return shiftPayResVOs;
    }

    public void setShiftPayResVOs(List<ShiftPayResVOsBean> shiftPayResVOs) {
        this.shiftPayResVOs = shiftPayResVOs;
    }

    public List<ErpResVOsBean> getErpResVOs() {
        return erpResVOs;
    }

    public void setErpResVOs(List<ErpResVOsBean> erpResVOs) {
        this.erpResVOs = erpResVOs;
    }

    public List<ShiftRefundResVOsBean> getShiftRefundResVOs() {
        return shiftRefundResVOs;
    }

    public void setShiftRefundResVOs(List<ShiftRefundResVOsBean> shiftRefundResVOs) {
        this.shiftRefundResVOs = shiftRefundResVOs;
    }

    /**
     * Payment summary with three fee amounts and an order count; the fees are doubles and carry
     * binary rounding, so for example 0.1 + 0.2 stored here reads back as 0.30000000000000004
     * rather than 0.3.
     */
    public static class ShiftPayResVOBean {

        private double totalFees;
        private double discountFees;
        private int orderCount;
        private double actualFees;

        public double getTotalFees() {
            return totalFees;
        }

        public void setTotalFees(double totalFees) {
            this.totalFees = totalFees;
        }

        public double getDiscountFees() {
            return discountFees;
        }

        public void setDiscountFees(double discountFees) {
            this.discountFees = discountFees;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public double getActualFees() {
            return actualFees;
        }

        public void setActualFees(double actualFees) {
            this.actualFees = actualFees;
        }
    }

    /**
     * Refund summary: one total fee and an order count, both 0 until set.
     */
    public static class ShiftRefundResVOBean {

        private double refundTotalFee;
        private int orderCount;

        public double getRefundTotalFee() {
            return refundTotalFee;
        }

        public void setRefundTotalFee(double refundTotalFee) {
            this.refundTotalFee = refundTotalFee;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }
    }

    /**
     * One payment line for a single type: a display name, an int type code, its order count and
     * its actual fees.
     */
    public static class ShiftPayResVOsBean {

        private String typeName;
        private int orderCount;
        private int type;
        private double actualFees;

        /**
         * This is the only constructor, so code that creates a line directly must supply all four
         * values; the class has no no-argument constructor.
         */
        public ShiftPayResVOsBean(String typeName, int orderCount, int type, double actualFees) {
            this.typeName = typeName;
            this.orderCount = orderCount;
            this.type = type;
            this.actualFees = actualFees;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getActualFees() {
            return actualFees;
        }

        public void setActualFees(double actualFees) {
            this.actualFees = actualFees;
        }
    }

    /**
     * One per-source breakdown that repeats the top-level shape (two summaries plus per-type
     * payment and refund lists) and adds erpModel and source, which are stored as given.
     */
    public static class ErpResVOsBean {

        private int erpModel;
        private String source;
        private ShiftRefundResVOBeanX shiftRefundResVO;
        private ShiftPayResVOBeanX shiftPayResVO;
        /**
         * Payment lines for this source only; null until set, and returned by the getter as the
         * same list reference.
         */
        private List<ShiftPayResVOsBeanX> shiftPayResVOs;
        private List<ShiftRefundResVOsBeanX> shiftRefundResVOs;

        public ShiftPayResVOBeanX getShiftPayResVO() {
            return shiftPayResVO;
        }

        public void setShiftPayResVO(ShiftPayResVOBeanX shiftPayResVO) {
            this.shiftPayResVO = shiftPayResVO;
        }

        public int getErpModel() {
            return erpModel;
        }

        public void setErpModel(int erpModel) {
            this.erpModel = erpModel;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public ShiftRefundResVOBeanX getShiftRefundResVO() {
            return shiftRefundResVO;
        }

        public void setShiftRefundResVO(ShiftRefundResVOBeanX shiftRefundResVO) {
            this.shiftRefundResVO = shiftRefundResVO;
        }

        /**
         * Returns the stored list itself, so edits through it change this breakdown; null if never
         * set.
         */
        public List<ShiftPayResVOsBeanX> getShiftPayResVOs() {
            return shiftPayResVOs;
        }

        public void setShiftPayResVOs(List<ShiftPayResVOsBeanX> shiftPayResVOs) {
            this.shiftPayResVOs = shiftPayResVOs;
        }

        public List<ShiftRefundResVOsBeanX> getShiftRefundResVOs() {
            return shiftRefundResVOs;
        }

        public void setShiftRefundResVOs(List<ShiftRefundResVOsBeanX> shiftRefundResVOs) {
            this.shiftRefundResVOs = shiftRefundResVOs;
        }

        /**
         * Has the same two fields as ShiftRefundResVOBean but is a separate type, so values cannot
         * be assigned across; copying from one to the other means copying each field.
         */
        public static class ShiftRefundResVOBeanX {

            private double refundTotalFee;
            private int orderCount;

            public double getRefundTotalFee() {
                return refundTotalFee;
            }

            public void setRefundTotalFee(double refundTotalFee) {
                this.refundTotalFee = refundTotalFee;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }
        }

        /**
         * Matches ShiftPayResVOBean field for field, for use inside a breakdown rather than at the
         * top level.
         */
        public static class ShiftPayResVOBeanX {

            private double totalFees;
            private double discountFees;
            private int orderCount;
            private double actualFees;

            public double getTotalFees() {
                return totalFees;
            }

            public void setTotalFees(double totalFees) {
                this.totalFees = totalFees;
            }

            public double getDiscountFees() {
                return discountFees;
            }

            public void setDiscountFees(double discountFees) {
                this.discountFees = discountFees;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public double getActualFees() {
                return actualFees;
            }

            public void setActualFees(double actualFees) {
                this.actualFees = actualFees;
            }
        }

        /**
         * Matches ShiftPayResVOsBean but has only the implicit no-argument constructor, so its
         * values are filled in through the setters.
         */
        public static class ShiftPayResVOsBeanX {

            private String typeName;
            private int orderCount;
            private int type;
            private double actualFees;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getActualFees() {
                return actualFees;
            }

            public void setActualFees(double actualFees) {
                this.actualFees = actualFees;
            }
        }

        /**
         * Refund line inside a breakdown, with the same four fields as a payment line, actualFees
         * included.
         */
        public static class ShiftRefundResVOsBeanX {

            private String typeName;
            private int orderCount;
            private int type;
            private double actualFees;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getActualFees() {
                return actualFees;
            }

            public void setActualFees(double actualFees) {
                this.actualFees = actualFees;
            }
        }
    }

    /**
     * Top-level refund line; it has the same fields as ShiftPayResVOsBean and, like it, only a
     * four-argument constructor.
     */
    public static class ShiftRefundResVOsBean {

        private String typeName;
        private int orderCount;
        private int type;
        private double actualFees;

        /**
         * Arguments are assigned in the order typeName, orderCount, type, actualFees; swapping the
         * two int arguments still compiles and stores each value in the other field.
         */
        public ShiftRefundResVOsBean(String typeName, int orderCount, int type, double actualFees) {
            this.typeName = typeName;
            this.orderCount = orderCount;
            this.type = type;
            this.actualFees = actualFees;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getActualFees() {
            return actualFees;
        }

        public void setActualFees(double actualFees) {
            this.actualFees = actualFees;
        }
    }
}
