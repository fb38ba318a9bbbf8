/*
 * Holds the figures for a daily settlement printout. These are shop header fields, headline totals
 * (customer and table counts, amount receivable, sales, average per person and per bill) and four
 * lists of breakdown rows: time slots, payment methods, discounts and per-product counts. Every
 * value is stored as given; nothing here adds up the rows or derives the averages, so the producer
 * must keep totals and breakdowns consistent. The four row types are non-static inner classes, so
 * each row is created through a DailyTableBean instance.
 */
package com.gt.printer.bean;

import java.util.List;

/**
 * 日结及后厨打印 实体类
 */
public class DailyTableBean {

    private String shopName;//店铺名称
    private String address;//店铺地址
    private String tel;//联系电话
    private String fundsReceive;//收款人
    private String operator;//操作人
    /**
     * workTime has no format rule in this class; it is plain text.
     */
    private String workTime;


    /**
     * Counts and amounts are Strings rather than numbers, so they print exactly as supplied,
     * including any decimal places. Any arithmetic on them must parse them first.
     */
    private String consumeCustomerNum;  //消费人数
    private String consumeTableNum;//消费桌数
    private String amountReceivable;   //应收金额
    private String salePrice;          //销售额
    /**
     * Neither average is computed here from the amounts and counts. Both are set directly by the
     * producer.
     */
    private String consumptionPerPerson;  //人均消费
    private String consumptionPerBills;   //单均消费


    /**
     * All four lists are null until set, and the getters return the stored list itself. Callers
     * must check for null, and changes made through a returned list affect this bean.
     */
    private List<EatTimeListInfos> eatTimeListInfos;   //订单报表

    private List<EatPaymentTerms> eatPaymentTerms;      //支付方式构成

    private List<EatOptimalFreeInfos> eatOptimalFreeInfos;  //优惠构成

    private List<EatFoodInfos> eatFoodInfos;  //产品数量统计



    /*
    订单报表
     */
    public class EatTimeListInfos{
        /**
         * One row per time slot. Rows appear in whatever order the list was filled, since nothing
         * here sorts them.
         */
        private String time;        //时间
        private String price;     //订单金额
        private String numPeople;     //人数
        private String num;          //订单数量

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setNumPeople(String numPeople) {
            this.numPeople = numPeople;
        }

        public String getNumPeople() {
            return numPeople;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }
    }

    /*
       支付方式构成
        */
    public class EatPaymentTerms{
        /**
         * termName labels the row; amount and num give its total and its count of payments, both
         * as text.
         */
        private String amount;//金额
        private String num;//笔数
        private String termName;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }


        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public String getTermName() {
            return termName;
        }
    }


    /*
     优惠构成
     */
    public class EatOptimalFreeInfos {
        /**
         * One row per discount type. The total and count are text and are not checked against the
         * headline totals.
         */
        private  String optimalFreeType;  //优惠类型名称
        private  String price;//总金额
        private  String num;//总笔数


        public void setOptimalFreeType(String optimalFreeType) {
            this.optimalFreeType = optimalFreeType;
        }

        public String getOptimalFreeType() {
            return optimalFreeType;
        }


        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }


        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }
    }

    /*
  产品数量统计
   */
    public class EatFoodInfos {
        /**
         * One row per product in the quantity count. The ids are longs, foodNumber is an int that
         * defaults to 0 if unset, and the price is text.
         */
        private  long foodTypeId;//菜品分类id
        private  long foodId;//菜品id
        private  String foodName;//菜品名称
        private  String foodTypeName;//分类名称
        private  int foodNumber;//菜品数量
        private  String foodPrice;//菜品金额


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



        public void setFoodNumber(int foodNumber) {
            this.foodNumber = foodNumber;
        }

        public int getFoodNumber() {
            return foodNumber;
        }


        public void setFoodTypeName(String foodTypeName) {
            this.foodTypeName = foodTypeName;
        }

        public String getFoodTypeName() {
            return foodTypeName;
        }

    }



    /**
     * Stores the caller's list without copying; getEatFoodInfos hands back that same list.
     */
    public void setEatFoodInfos(List<EatFoodInfos> eatFoodInfos) {
        this.eatFoodInfos = eatFoodInfos;
    }

    public List<EatFoodInfos> getEatFoodInfos() {
        return eatFoodInfos;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Replaces any earlier list entirely; nothing is merged.
     */
    public void setEatTimeListInfos(List<EatTimeListInfos> eatTimeListInfos) {
        this.eatTimeListInfos = eatTimeListInfos;
    }

    public List<EatTimeListInfos> getEatTimeListInfos() {
        return eatTimeListInfos;
    }




    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setConsumptionPerBills(String consumptionPerBills) {
        this.consumptionPerBills = consumptionPerBills;
    }

    public String getConsumptionPerBills() {
        return consumptionPerBills;
    }







    public void setAmountReceivable(String amountReceivable) {
        this.amountReceivable = amountReceivable;
    }

    public String getAmountReceivable() {
        return amountReceivable;
    }



    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setFundsReceive(String fundsReceive) {
        this.fundsReceive = fundsReceive;
    }

    public String getFundsReceive() {
        return fundsReceive;
    }




    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getWorkTime() {
        return workTime;
    }



    /**
     * Stores the discount breakdown as given. An empty list and null are kept as distinct values.
     */
    public void setEatOptimalFreeInfos(List<EatOptimalFreeInfos> eatOptimalFreeInfos) {
        this.eatOptimalFreeInfos = eatOptimalFreeInfos;
    }

    public List<EatOptimalFreeInfos> getEatOptimalFreeInfos() {
        return eatOptimalFreeInfos;
    }



    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }


    public void setConsumeTableNum(String consumeTableNum) {
        this.consumeTableNum = consumeTableNum;
    }

    public String getConsumeTableNum() {
        return consumeTableNum;
    }


    public void setConsumptionPerPerson(String consumptionPerPerson) {
        this.consumptionPerPerson = consumptionPerPerson;
    }

    public String getConsumptionPerPerson() {
        return consumptionPerPerson;
    }


    public void setConsumeCustomerNum(String consumeCustomerNum) {
        this.consumeCustomerNum = consumeCustomerNum;
    }

    public String getConsumeCustomerNum() {
        return consumeCustomerNum;
    }



    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }



    /**
     * Stores the payment breakdown as given. Rows are not checked against amountReceivable or
     * salePrice.
     */
    public void setEatPaymentTerms(List<EatPaymentTerms> eatPaymentTerms) {
        this.eatPaymentTerms = eatPaymentTerms;
    }

    public List<EatPaymentTerms> getEatPaymentTerms() {
        return eatPaymentTerms;
    }

}
