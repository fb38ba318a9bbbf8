/*
 * Holds the data for one adhesive label receipt. It keeps order-level values (service type,
 * remark, serial number, take-food number, order number, order time and a total item count) and
 * three lists of nested records for merged tables, platter items and set meals. The class only
 * stores values through getters and setters; it computes, checks and formats nothing, so the code
 * that fills it decides the content. The nested record classes are non-static inner classes, so
 * each instance must be created through an enclosing instance, for example receipt.new
 * EatTableInfoList().
 */
package com.gt.printer.bean;

import java.util.List;

/**
 * 标签小票 实体类
 */
public class AdhesiveReceiptBean {
    /*
    服务
    -类型：堂食
    -备注：多加辣
    -单号：32093092309320
    -下单时间：20200202 12:00:34
    -台位：B区1号【合桌 B1，B2】+1
    -流水号：0001
    */
    private String eatType;        //服务类型
    /**
     * Kept as its own int rather than derived from the item lists. No code here sums foodNumber
     * over eatStickerFoodInfoList or eatMealInfoList, so whoever fills the bean keeps them
     * consistent, and the count stays 0 if never set.
     */
    private int foodTotalNumber;    // 菜品总数量
    private String orderRemark;    //订单备注
    /**
     * Held as a String, so leading zeros in a value such as 0001 survive. Converting it to a
     * number would drop them.
     */
    private String serialNumber;    //流水号
    /**
     * One entry per table in a merged seating. Like every reference field here it starts null and
     * is never initialised by the class, so readers must check for null before iterating.
     */
    private List<EatTableInfoList> eatTableInfoListList;    //合并台位

    private String takeFoodNumber; //取餐号
    private String orderNumber;    //订单号
    /**
     * Stored as already formatted text. No date parsing happens here, so the format is whatever
     * the producer supplied.
     */
    private String orderTime;      //下单时间
    /**
     * Platter items and set meals are kept in separate lists with different record shapes. A
     * receipt may carry either, both or neither, and either list may be null.
     */
    private List<EatStickerFoodInfoList> eatStickerFoodInfoList;    //拼盘产品
    private List<EatMealInfoList> eatMealInfoList;          //套餐产品

    /**
     * Leaves every reference field null and foodTotalNumber at 0 until the setters run.
     */
    public AdhesiveReceiptBean() {
    }

    public String getEatType() {
        return eatType;
    }

    public void setEatType(String eatType) {
        this.eatType = eatType;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTakeFoodNumber(String takeFoodNumber) {
        this.takeFoodNumber = takeFoodNumber;
    }

    public String getTakeFoodNumber() {
        return takeFoodNumber;
    }


    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setEatStickerFoodInfoList(List<EatStickerFoodInfoList> eatStickerFoodInfoList) {
        this.eatStickerFoodInfoList = eatStickerFoodInfoList;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this receipt. The other list getters behave the same way.
     */
    public List<EatStickerFoodInfoList> getEatStickerFoodInfoList() {
        return eatStickerFoodInfoList;
    }


    public List<EatMealInfoList> getEatMealInfoList() {
        return eatMealInfoList;
    }

    public void setEatMealInfoList(List<EatMealInfoList> eatMealInfoList) {
        this.eatMealInfoList = eatMealInfoList;
    }



    public List<EatTableInfoList> getEatTableInfoListList() {
        return eatTableInfoListList;
    }

    public void setEatTableInfoListList(List<EatTableInfoList> eatTableInfoListList) {
        this.eatTableInfoListList = eatTableInfoListList;
    }

    public int getFoodTotalNumber() {
        return foodTotalNumber;
    }

    public void setFoodTotalNumber(int foodTotalNumber) {
        this.foodTotalNumber = foodTotalNumber;
    }

    /**
     * 表位
     */
    public class EatTableInfoList {
        /**
         * tableId is a numeric key and tableName is display text. They are separate plain values,
         * and nothing here looks one up from the other.
         */
        private long tableId;
        private String tableName;

        public long getTableId() {
            return tableId;
        }

        public void setTableId(long tableId) {
            this.tableId = tableId;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }
    }

    /**
     * 拼盘
     */
    public class EatStickerFoodInfoList {
        /**
         * A platter item carries its own ids, display strings, a quantity and its own list of
         * AddInfoList extras. Primitive fields default to 0 and strings to null when unset.
         */
        private long foodTypeId;
        private long foodId;
        private String foodName;
        private String foodTypeName;
        private String spec;
        private String dosing;
        /**
         * The price is kept as text, so no rounding or arithmetic happens here. Any total must
         * parse it first.
         */
        private String foodPrice;
        private int foodNumber;
        /**
         * isTemporary and status are raw ints with no range checks or named constants in this
         * class. Their meaning is set by whoever fills them.
         */
        private int isTemporary;
        private int status;
        /**
         * Extras attached to this one platter item. AddInfoList is an inner class of
         * EatStickerFoodInfoList, so an add-on instance needs a platter-item instance to be
         * created, as in item.new AddInfoList().
         */
        private List<AddInfoList> addInfoList;
        private String foodRemark;

        public String getFoodRemark() {
            return foodRemark;
        }

        public void setFoodRemark(String foodRemark) {
            this.foodRemark = foodRemark;
        }

        public void setFoodPrice(String foodPrice) {
            this.foodPrice = foodPrice;
        }

        public String getFoodPrice() {
            return foodPrice;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodTypeId(long foodTypeId) {
            this.foodTypeId = foodTypeId;
        }

        public long getFoodTypeId() {
            return foodTypeId;
        }

        public void setFoodId(long foodId) {
            this.foodId = foodId;
        }

        public long getFoodId() {
            return foodId;
        }

        public void setAddInfoList(List<AddInfoList> addInfoList) {
            this.addInfoList = addInfoList;
        }

        public List<AddInfoList> getAddInfoList() {
            return addInfoList;
        }

        public void setFoodNumber(int foodNumber) {
            this.foodNumber = foodNumber;
        }

        public int getFoodNumber() {
            return foodNumber;
        }

        public void setIsTemporary(int isTemporary) {
            this.isTemporary = isTemporary;
        }

        public int getIsTemporary() {
            return isTemporary;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getDosing() {
            return dosing;
        }

        public void setDosing(String dosing) {
            this.dosing = dosing;
        }

        public void setFoodTypeName(String foodTypeName) {
            this.foodTypeName = foodTypeName;
        }

        public String getFoodTypeName() {
            return foodTypeName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public class AddInfoList {
            /**
             * addNumber and addMoneys are Strings like the prices, so the quantity and the amount
             * arrive as text and are not validated.
             */
            private String addNumber;
            private String addName;
            private String addMoneys;

            public void setAddMoneys(String addMoneys) {
                this.addMoneys = addMoneys;
            }

            public String getAddMoneys() {
                return addMoneys;
            }

            public void setAddNumber(String addNumber) {
                this.addNumber = addNumber;
            }

            public String getAddNumber() {
                return addNumber;
            }

            public void setAddName(String addName) {
                this.addName = addName;
            }

            public String getAddName() {
                return addName;
            }
        }
    }

    /**
     * 套餐
     */
    public class EatMealInfoList {
        /**
         * A set meal: one meal with its quantity and unit, a total price and a unit price, and a
         * list of MealDetailList rows for its parts.
         */
        private long foodId;
        private String foodName;
        private int foodNumber;
        private String foodUnit;
        /**
         * The component rows live only inside their meal. A MealDetailList instance needs an
         * EatMealInfoList instance to be created.
         */
        private List<MealDetailList> mealDetailList;
        /**
         * foodPrice and unitPrice are stored independently. Nothing here checks that foodPrice
         * equals unitPrice times foodNumber.
         */
        private String foodPrice;
        private String unitPrice;
        private String foodRemark;

        public String getFoodRemark() {
            return foodRemark;
        }

        public void setFoodRemark(String foodRemark) {
            this.foodRemark = foodRemark;
        }

        public void setFoodPrice(String foodPrice) {
            this.foodPrice = foodPrice;
        }

        public String getFoodPrice() {
            return foodPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodId(long foodId) {
            this.foodId = foodId;
        }

        public long getFoodId() {
            return foodId;
        }

        public void setMealDetailList(List<MealDetailList> mealDetailList) {
            this.mealDetailList = mealDetailList;
        }

        public List<MealDetailList> getMealDetailList() {
            return mealDetailList;
        }

        public void setFoodNumber(int foodNumber) {
            this.foodNumber = foodNumber;
        }

        public int getFoodNumber() {
            return foodNumber;
        }

        public void setFoodUnit(String foodUnit) {
            this.foodUnit = foodUnit;
        }

        public String getFoodUnit() {
            return foodUnit;
        }

        public class MealDetailList {
            /**
             * One component line of a set meal, with its own ids, names, quantities, unit, flags
             * and price text.
             */
            private long foodTypeId;
            private long foodId;
            private String foodName;
            private String foodTypeName;
            /**
             * eatMealNum and foodNumber are separate ints, and no relation between them is
             * enforced here.
             */
            private int eatMealNum;
            private int foodNumber;
            private String foodUnit;
            /**
             * As in the platter record, isTemporary and status are unchecked ints.
             */
            private int isTemporary;
            private int status;
            /**
             * The price is text, as in the other records, so it prints exactly as supplied.
             */
            private String foodPrice;

            public void setFoodPrice(String foodPrice) {
                this.foodPrice = foodPrice;
            }

            public String getFoodPrice() {
                return foodPrice;
            }

            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            public String getFoodName() {
                return foodName;
            }

            public void setFoodTypeId(long foodTypeId) {
                this.foodTypeId = foodTypeId;
            }

            public long getFoodTypeId() {
                return foodTypeId;
            }

            public void setFoodId(long foodId) {
                this.foodId = foodId;
            }

            public long getFoodId() {
                return foodId;
            }

            public void setEatMealNum(int eatMealNum) {
                this.eatMealNum = eatMealNum;
            }

            public int getEatMealNum() {
                return eatMealNum;
            }

            public void setFoodNumber(int foodNumber) {
                this.foodNumber = foodNumber;
            }

            public int getFoodNumber() {
                return foodNumber;
            }

            public void setIsTemporary(int isTemporary) {
                this.isTemporary = isTemporary;
            }

            public int getIsTemporary() {
                return isTemporary;
            }

            public void setFoodUnit(String foodUnit) {
                this.foodUnit = foodUnit;
            }

            public String getFoodUnit() {
                return foodUnit;
            }

            public void setFoodTypeName(String foodTypeName) {
                this.foodTypeName = foodTypeName;
            }

            public String getFoodTypeName() {
                return foodTypeName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
