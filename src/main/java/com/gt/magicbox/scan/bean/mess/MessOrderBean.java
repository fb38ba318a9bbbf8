package com.gt.magicbox.scan.bean.mess;

/**
 * 食堂核销/收银结果 type: 1 核销 2 收银 3 待确认支付
 */
public class MessOrderBean {
    private int type;
    private String orderNo;
    private MessDishesMessage dishesMessageRo;//核销的菜品
    private MessCardPayOrderBean cardPayOrder;//收银的支付信息

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public MessDishesMessage getDishesMessageRo() {
        return dishesMessageRo;
    }

    public MessCardPayOrderBean getCardPayOrder() {
        return cardPayOrder;
    }

    public void setCardPayOrder(MessCardPayOrderBean cardPayOrder) {
        this.cardPayOrder = cardPayOrder;
    }
}
