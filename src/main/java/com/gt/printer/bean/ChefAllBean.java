/*
 * Carries one order's data as a tree of plain value objects. The root holds shop-level strings, a
 * takeout flag and references to nested objects: the order header with its tables, dish lines with
 * add-ons and practices, payment and cost breakdowns, set meals with their components, named food
 * sets, a return record and member consumption details. Setters store what they receive, and
 * getters hand it back. The exceptions are the price, unit-price, weight and unit getters on dish
 * and set-meal types, which rewrite their own field on first read. Every nested type is a
 * non-static inner class, so code that builds one directly needs an instance of the enclosing
 * class first.
 */
package com.gt.printer.bean;

import java.util.List;

/**
 * Root of the tree. Every reference field is null until its setter runs. Setters store the given
 * object or list itself rather than a copy, so a list changed by the caller after setting is seen
 * here too.
 */
public class ChefAllBean {
    private String bottomMsg;
    private String contacts;
    private String address;
    private String tel;
    private String receiptsType;
    /**
     * Defaults to false when never set. It is read through both isTakeout and getTakeout.
     */
    private boolean takeout;
    private EatOrderInfo eatOrderInfo;
    /**
     * Ordinary dish lines, one FoodInfoList per dish. Set meals are kept separately in
     * eatMealInfoList.
     */
    private List<FoodInfoList> foodInfoList;
    private EatPaymentInfo eatPaymentInfo;
    private EatCostInfo eatCostInfo;
    /**
     * The field name is singular but its accessors are getEatMealInfoLists and
     * setEatMealInfoLists. Anything that finds properties from accessor names therefore sees a
     * property named eatMealInfoLists, not eatMealInfoList.
     */
    private List<EatMealInfoList> eatMealInfoList;
    private String orderRemark;
    private String restaurantName;
    private ReturnFoodInfo returnFoodInfo;
    /**
     * Groups of EatFoodInfoList entries, each under a setName. These are kept apart from
     * foodInfoList and are not merged with it anywhere in this class.
     */
    private List<ElemeFoodSets> elemeFoodSets;
    private EatVipConsumeInfo eatVipConsumeInfo;
    /**
     * Held as a plain string, with no check on its format.
     */
    private String payQrCodeUrl;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public EatPaymentInfo getEatPaymentInfo() {
        return eatPaymentInfo;
    }

    public void setEatPaymentInfo(EatPaymentInfo eatPaymentInfo) {
        this.eatPaymentInfo = eatPaymentInfo;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public ReturnFoodInfo getReturnFoodInfo() {
        return returnFoodInfo;
    }

    public void setReturnFoodInfo(ReturnFoodInfo returnFoodInfo) {
        this.returnFoodInfo = returnFoodInfo;
    }

    /**
     * Returns the same field as getTakeout; either accessor gives the same answer.
     */
    public boolean isTakeout() {
        return takeout;
    }

    public void setReceiptsType(String receiptsType) {
        this.receiptsType = receiptsType;
    }

    public String getReceiptsType() {
        return receiptsType;
    }

    public String getBottomMsg() {
        return bottomMsg;
    }

    public void setBottomMsg(String bottomMsg) {
        this.bottomMsg = bottomMsg;
    }

    public void setEatCostInfo(EatCostInfo eatCostInfo) {
        this.eatCostInfo = eatCostInfo;
    }

    public EatCostInfo getEatCostInfo() {
        return eatCostInfo;
    }

    public void setElemeFoodSets(List<ElemeFoodSets> elemeFoodSets) {
        this.elemeFoodSets = elemeFoodSets;
    }

    public List<ElemeFoodSets> getElemeFoodSets() {
        return elemeFoodSets;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setTakeout(boolean takeout) {
        this.takeout = takeout;
    }

    /**
     * A second reader of takeout with a get prefix. It always matches isTakeout.
     */
    public boolean getTakeout() {
        return takeout;
    }

    public void setFoodInfoList(List<FoodInfoList> foodInfoList) {
        this.foodInfoList = foodInfoList;
    }

    public List<FoodInfoList> getFoodInfoList() {
        return foodInfoList;
    }

    public void setEatOrderInfo(EatOrderInfo eatOrderInfo) {
        this.eatOrderInfo = eatOrderInfo;
    }

    public EatOrderInfo getEatOrderInfo() {
        return eatOrderInfo;
    }

    public EatVipConsumeInfo getEatVipConsumeInfo() {
        return eatVipConsumeInfo;
    }

    public void setEatVipConsumeInfo(EatVipConsumeInfo eatVipConsumeInfo) {
        this.eatVipConsumeInfo = eatVipConsumeInfo;
    }

    /**
     * The plural accessor name over the singular field. Renaming only the field leaves the exposed
     * property name unchanged.
     */
    public List<EatMealInfoList> getEatMealInfoLists() {
        return eatMealInfoList;
    }

    public void setEatMealInfoLists(List<EatMealInfoList> eatMealInfoList) {
        this.eatMealInfoList = eatMealInfoList;
    }

    public String getPayQrCodeUrl() {
        return payQrCodeUrl;
    }

    public void setPayQrCodeUrl(String payQrCodeUrl) {
        this.payQrCodeUrl = payQrCodeUrl;
    }

    /**
     * Order header. Times such as orderTime and settleAccountsTime are kept as unparsed strings.
     * The int fields orderType and dinersNumber read 0 until set, so 0 can't be told apart from
     * "never set".
     */
    public class  EatOrderInfo{
        private String operator;
        private String orderSource;
        private int orderType;
        private String orderNumber;
        private String orderTime;
        private String serialNumber;
        private String deliveryStatus;
        /**
         * One order may list several tables. Each entry also carries the name of the area that
         * table belongs to.
         */
        private List<EatTableInfoList> eatTableInfoList;
        private String eatType;
        /**
         * A primitive int, so it reads 0 rather than null when the order header was filled without
         * it.
         */
        private int dinersNumber;
        private String settleAccountsTime;
        private String takeFoodNumber;


        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public String getOrderSource() {
            return orderSource;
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

        public String getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(String deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getSerialNumber() {
            return serialNumber;
        }


        public void setEatTableInfoList(List<EatTableInfoList> eatTableInfoList) {
            this.eatTableInfoList = eatTableInfoList;
        }

        public List<EatTableInfoList> getEatTableInfoList() {
            return eatTableInfoList;
        }


        public void setEatType(String eatType) {
            this.eatType = eatType;
        }

        public String getEatType() {
            return eatType;
        }


        public void setDinersNumber(int dinersNumber) {
            this.dinersNumber = dinersNumber;
        }

        public int getDinersNumber() {
            return dinersNumber;
        }




        public String getSettleAccountsTime() {
            return settleAccountsTime;
        }

        public void setSettleAccountsTime(String settleAccountsTime) {
            this.settleAccountsTime = settleAccountsTime;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getTakeFoodNumber() {
            return takeFoodNumber;
        }

        public void setTakeFoodNumber(String takeFoodNumber) {
            this.takeFoodNumber = takeFoodNumber;
        }

        public String getOperator() {
            return operator;
        }

        /**
         * Nested inside EatOrderInfo, so creating one in code needs an EatOrderInfo, which in turn
         * needs a ChefAllBean. tableId is a long that reads 0 until set.
         */
        public class EatTableInfoList{
            private String tableName;
            private String areaName;
            private long tableId;

            public void setTableId(long tableId) {
                this.tableId = tableId;
            }

            public long getTableId() {
                return tableId;
            }

            public void setTableName(String tableName) {
                this.tableName = tableName;
            }

            public String getTableName() {
                return tableName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }

    }

    /**
     * One dish line. Quantity, status and the temporary flag are ints that read 0 when unset.
     * Price, unit price and weight are strings whose getters strip trailing zeros, and the unit
     * getter supplies a default.
     */
    public class FoodInfoList{
        private long foodId;
        private String foodName;
        private long foodTypeId;
        private String foodTypeName;
        private int foodNumber;
        private int status;
        private int isTemporary;
        /**
         * Weight is a string rather than a number so that its getter can trim it the same way as
         * the prices.
         */
        private String foodWeight;
        private String foodRemark;//备注
        private List<AddInfoList> addInfoList;
        private List<EatFoodPracticeInfo> eatFoodPracticeInfo;
        private String foodPrice;
        private String unitPrice;
        private String foodUnit;


        /**
         * Strips at most two trailing zeros after a decimal point, then a bare trailing point. For
         * example, "12.00" becomes "12.0", then "12.", then "12".
         */
        public String getUnitPrice() {
            // Runs only when the value contains a point and ends in zero. So "10" stays "10"
            // because it has no point, and null or "" pass through untouched.
            if(unitPrice!=null&&unitPrice.indexOf(".")>-1&&unitPrice.endsWith("0")){
                // Drops one trailing zero; "3.50" becomes "3.5" here.
                unitPrice = unitPrice.substring(0, unitPrice.length() - 1);
                // A second check removes at most one more zero. So "1.000" comes out as "1.0"
                // after a single read, not "1".
                if(unitPrice.indexOf(".")>-1&&unitPrice.endsWith("0")){
                    unitPrice = unitPrice.substring(0, unitPrice.length() - 1);
                }
                // Removes a point left with no digits after it, so "5.0" ends as "5" rather than
                // "5.".
                if(unitPrice.endsWith(".")){
                    unitPrice = unitPrice.substring(0, unitPrice.length() - 1);
                }
            }
            // The trimmed text has been written back into the field, so the next read starts from
            // it. A value like "1.000" gives "1.0" on the first read and "1" on the second.
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setAddInfoList(List<AddInfoList> addInfoList) {
            this.addInfoList = addInfoList;
        }

        public List<AddInfoList> getAddInfoList() {
            return addInfoList;
        }

        public List<EatFoodPracticeInfo> getEatFoodPracticeInfo() {
            return eatFoodPracticeInfo;
        }

        public void setEatFoodPracticeInfo(List<EatFoodPracticeInfo> eatFoodPracticeInfo) {
            this.eatFoodPracticeInfo = eatFoodPracticeInfo;
        }

        public String getFoodRemark() {
            return foodRemark;
        }

        public void setFoodRemark(String foodRemark) {
            this.foodRemark = foodRemark;
        }

        public void setFoodPrice(String foodPrice) {
            this.foodPrice = foodPrice;
        }

        /**
         * Same trimming as getUnitPrice, applied to the line total. "8.50" reads as "8.5" and
         * "20.00" reads as "20". The result is also stored back into foodPrice.
         */
        public String getFoodPrice() {
            if(foodPrice!=null&&foodPrice.indexOf(".")>-1&&foodPrice.endsWith("0")){
                foodPrice = foodPrice.substring(0, foodPrice.length() - 1);
                if(foodPrice.indexOf(".")>-1&&foodPrice.endsWith("0")){
                    foodPrice = foodPrice.substring(0, foodPrice.length() - 1);
                }
                if(foodPrice.endsWith(".")){
                    foodPrice = foodPrice.substring(0, foodPrice.length() - 1);
                }
            }
            return foodPrice;
        }

        /**
         * Same two-zero trimming on the weight string. "0.500" goes to "0.50", then "0.5", and no
         * bare point is left, so "0.5" is returned and kept.
         */
        public String getFoodWeight() {
            if(foodWeight!=null&&foodWeight.indexOf(".")>-1&&foodWeight.endsWith("0")){
                foodWeight = foodWeight.substring(0, foodWeight.length() - 1);
                if(foodWeight.indexOf(".")>-1&&foodWeight.endsWith("0")){
                    foodWeight = foodWeight.substring(0, foodWeight.length() - 1);
                }
                if(foodWeight.endsWith(".")){
                    foodWeight = foodWeight.substring(0, foodWeight.length() - 1);
                }
            }
            return foodWeight;
        }

        public void setFoodWeight(String foodWeight) {
            this.foodWeight = foodWeight;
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

        public String getFoodUnit() {
            // Only null is replaced, so an empty string set explicitly is returned as it is.
            if(foodUnit==null){
                // The default is stored in the field, not just returned, so every later read and
                // every caller sees it as though it had been set.
                foodUnit = "份";
            }
            return foodUnit;
        }

        public void setFoodUnit(String foodUnit) {
            this.foodUnit = foodUnit;
        }

        /**
         * A cooking option attached to a dish. Its addMoneys is returned exactly as set, with none
         * of the zero trimming the dish prices get.
         */
        public class EatFoodPracticeInfo{
            private String practiceName;
            private String addMoneys;

            public String getAddMoneys() {
                return addMoneys;
            }

            public void setAddMoneys(String addMoneys) {
                this.addMoneys = addMoneys;
            }

            public String getPracticeName() {
                return practiceName;
            }

            public void setPracticeName(String practiceName) {
                this.practiceName = practiceName;
            }
        }

        /**
         * An add-on for a dish. Its count addNumber is a String here, while the dish's own
         * foodNumber is an int. Its money value is returned untrimmed.
         */
        public class AddInfoList{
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
     * Payment breakdown. All sixteen fields are strings that are stored and returned unchanged.
     * Nothing here computes change, totals or discounts, or checks that the amounts add up.
     */
    public class  EatPaymentInfo{
        private String cash;
        private String change;
        private String cashier;
        private String payMoney;
        private String payType;
        private String memberCard;
        private String discountCoupon;
        private String activity;
        private String integral;
        private String fansGold;
        private String salaCard;
        private String modifyPrice;
        private String modifyDiscount;
        private String changeZero;
        private String orderDiscount;
        private String outsidePacket;


        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getCashier() {
            return cashier;
        }

        public void setCashier(String cashier) {
            this.cashier = cashier;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getMemberCard() {
            return memberCard;
        }

        public void setMemberCard(String memberCard) {
            this.memberCard = memberCard;
        }

        public String getDiscountCoupon() {
            return discountCoupon;
        }

        public void setDiscountCoupon(String discountCoupon) {
            this.discountCoupon = discountCoupon;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getFansGold() {
            return fansGold;
        }

        public void setFansGold(String fansGold) {
            this.fansGold = fansGold;
        }
        public String getSalaCard() {
            return salaCard;
        }

        public void setSalaCard(String salaCard) {
            this.salaCard = salaCard;
        }

        public String getModifyPrice() {
            return modifyPrice;
        }

        public void setModifyPrice(String modifyPrice) {
            this.modifyPrice = modifyPrice;
        }

        public String getModifyDiscount() {
            return modifyDiscount;
        }

        public void setModifyDiscount(String modifyDiscount) {
            this.modifyDiscount = modifyDiscount;
        }

        public String getChangeZero() {
            return changeZero;
        }

        public void setChangeZero(String changeZero) {
            this.changeZero = changeZero;
        }

        public String getOrderDiscount() {
            return orderDiscount;
        }

        public void setOrderDiscount(String orderDiscount) {
            this.orderDiscount = orderDiscount;
        }

        public String getOutsidePacket() {
            return outsidePacket;
        }

        public void setOutsidePacket(String outsidePacket) {
            this.outsidePacket = outsidePacket;
        }





    }

    /**
     * Cost totals. All seven fields are strings, including the item count foodTotalNum. No rule
     * links shouldPayMoney to the fees or to totalExpenditure; each holds whatever was set.
     */
    public class  EatCostInfo{
        private String deliveryFee;
        private String totalExpenditure;
        private String foodContainerFee;
        private String foodTotalNum;
        private String seatFee;
        private String shouldPayMoney;
        private String extraFee;

        public String getExtraFee() {
            return extraFee;
        }

        public void setExtraFee(String extraFee) {
            this.extraFee = extraFee;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public String getFoodContainerFee() {
            return foodContainerFee;
        }

        public void setFoodContainerFee(String foodContainerFee) {
            this.foodContainerFee = foodContainerFee;
        }

        public void setTotalExpenditure(String totalExpenditure) {
            this.totalExpenditure = totalExpenditure;
        }

        public String getTotalExpenditure() {
            return totalExpenditure;
        }

        public void setFoodTotalNum(String foodTotalNum) {
            this.foodTotalNum = foodTotalNum;
        }

        public String getFoodTotalNum() {
            return foodTotalNum;
        }

        public String getSeatFee() {
            return seatFee;
        }

        public void setSeatFee(String seatFee) {
            this.seatFee = seatFee;
        }

        public String getShouldPayMoney() {
            return shouldPayMoney;
        }

        public void setShouldPayMoney(String shouldPayMoney) {
            this.shouldPayMoney = shouldPayMoney;
        }


    }

    /**
     * A set-meal line. Its price and unit-price getters trim zeros the same way as FoodInfoList,
     * and its unit getter applies the same default. The meal's component dishes are listed in
     * mealDetailList.
     */
    public class  EatMealInfoList{
        private String foodName;
        private long foodId;
        private int foodNumber;
        private String foodUnit;//单位
        private String foodPrice;
        private String unitPrice;
        private String foodRemark;
        /**
         * Components of this set meal, each a MealDetailList. It is null until set.
         */
        private List<MealDetailList> mealDetailList;

        public void setFoodPrice(String foodPrice) {
            this.foodPrice = foodPrice;
        }

        /**
         * Trailing-zero trim on the meal's price, e.g. "30.0" becomes "30." and then "30". The
         * shortened string replaces foodPrice for later reads.
         */
        public String getFoodPrice() {
            if(foodPrice!=null&&foodPrice.indexOf(".")>-1&&foodPrice.endsWith("0")){
                foodPrice = foodPrice.substring(0, foodPrice.length() - 1);
                if(foodPrice.indexOf(".")>-1&&foodPrice.endsWith("0")){
                    foodPrice = foodPrice.substring(0, foodPrice.length() - 1);
                }
                if(foodPrice.endsWith(".")){
                    foodPrice = foodPrice.substring(0, foodPrice.length() - 1);
                }
            }
            return foodPrice;
        }

        /**
         * The same trim on the per-unit price, e.g. "5.10" becomes "5.1". Because the second check
         * sees "1", nothing more is removed.
         */
        public String getUnitPrice() {
            if(unitPrice!=null&&unitPrice.indexOf(".")>-1&&unitPrice.endsWith("0")){
                unitPrice = unitPrice.substring(0, unitPrice.length() - 1);
                if(unitPrice.indexOf(".")>-1&&unitPrice.endsWith("0")){
                    unitPrice = unitPrice.substring(0, unitPrice.length() - 1);
                }
                if(unitPrice.endsWith(".")){
                    unitPrice = unitPrice.substring(0, unitPrice.length() - 1);
                }
            }
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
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

        public String getFoodRemark() {
            return foodRemark;
        }

        public void setFoodRemark(String foodRemark) {
            this.foodRemark = foodRemark;
        }

        /**
         * Falls back to the fixed default unit only when foodUnit is null. It stores that default,
         * so later reads return it without the check firing again.
         */
        public String getFoodUnit() {
            if(foodUnit==null){
                foodUnit = "份";
            }
            return foodUnit;
        }

        public void setFoodUnit(String foodUnit) {
            this.foodUnit = foodUnit;
        }

        /**
         * One component of a set meal. It needs an EatMealInfoList instance to be created in code.
         * eatMealNum and foodNumber are separate ints, both 0 until set.
         */
        public class MealDetailList{
            private String foodName;
            private long foodTypeId;
            private String foodTypeName;
            private long foodId;
            private String foodPrice;
            private int eatMealNum;
            private int foodNumber;
            private int status;
            private int isTemporary;


            public void setFoodPrice(String foodPrice) {
                this.foodPrice = foodPrice;
            }

            /**
             * Trims at most two trailing zeros and then a bare point, like the other price
             * getters. "4.00" becomes "4". This type has no unit price and no unit default.
             */
            public String getFoodPrice() {
                if(foodPrice!=null&&foodPrice.indexOf(".")>-1&&foodPrice.endsWith("0")){
                    foodPrice = foodPrice.substring(0, foodPrice.length() - 1);
                    if(foodPrice.indexOf(".")>-1&&foodPrice.endsWith("0")){
                        foodPrice = foodPrice.substring(0, foodPrice.length() - 1);
                    }
                    if(foodPrice.endsWith(".")){
                        foodPrice = foodPrice.substring(0, foodPrice.length() - 1);
                    }
                }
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
    /**
     * A named group (setName) of food entries. Its entries use their own simpler EatFoodInfoList
     * type rather than FoodInfoList.
     */
    public class  ElemeFoodSets{
        private String setName;
        private List<EatFoodInfoList> eatFoodInfoList;

        public void setSetName(String setName) {
            this.setName = setName;
        }

        public String getSetName() {
            return setName;
        }

        public void setEatFoodInfoList(List<EatFoodInfoList> eatFoodInfoList) {
            this.eatFoodInfoList = eatFoodInfoList;
        }

        public List<EatFoodInfoList> getEatFoodInfoList() {
            return eatFoodInfoList;
        }

        /**
         * A food entry inside ElemeFoodSets. foodNumber is a String here, unlike the int counts on
         * the other dish types.
         */
        public class EatFoodInfoList{
            private String foodName;
            private String foodNumber;
            private String foodTypeName;
            private int status;
            /**
             * Held as a double and returned exactly as stored, with no string trimming. An unset
             * price reads 0.0.
             */
            private double foodPrice;

            public void setFoodPrice(double foodPrice) {
                this.foodPrice = foodPrice;
            }

            public double getFoodPrice() {
                return foodPrice;
            }


            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            public String getFoodName() {
                return foodName;
            }

            public void setFoodNumber(String foodNumber) {
                this.foodNumber = foodNumber;
            }

            public String getFoodNumber() {
                return foodNumber;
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
    /**
     * Return record. Operator, time, type, price and notes are all strings that are stored and
     * returned as given; returnPrice is not trimmed the way dish prices are.
     */
    public class ReturnFoodInfo{
        private String operator;
        private String returnTime;
        private String returnType;
        private String returnPrice;
        private String notes;

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }

        public String getReturnPrice() {
            return returnPrice;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperator() {
            return operator;
        }


        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getReturnTime() {
            return returnTime;
        }


        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }

        public String getReturnType() {
            return returnType;
        }

    }
    /**
     * Member consumption details. Phone, balance, points and discount are plain strings, stored
     * and returned unchanged.
     */
    public class  EatVipConsumeInfo{
        private String vipPhone;
        private String cardBalance;
        private String remainingPoints;//剩余积分
        private String discount;//折扣信息

        public void setVipPhone(String vipPhone) {
            this.vipPhone = vipPhone;
        }

        public String getVipPhone() {
            return vipPhone;
        }

        public void setCardBalance(String cardBalance) {
            this.cardBalance = cardBalance;
        }

        public String getCardBalance() {
            return cardBalance;
        }

        public void setRemainingPoints(String remainingPoints) {
            this.remainingPoints = remainingPoints;
        }

        public String getRemainingPoints() {
            return remainingPoints;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount() {
            return discount;
        }

    }


}
