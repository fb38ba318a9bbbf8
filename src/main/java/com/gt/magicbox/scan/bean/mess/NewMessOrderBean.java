/*
 * Groups three separately built parts of one order: the payment record, the detail message with
 * its dish lines, and the pay state. Each is null until its setter runs, and nothing checks that
 * all three describe the same order.
 */
package com.gt.magicbox.scan.bean.mess;

/**
 * Description:多点餐订单
 *
 */
public class NewMessOrderBean {
	private NewMessCardPayOrderBean orderPay;//订单支付信息
	private NewMessDishesMessage orderDetail;//订单详情
	private NewCanteenPayStateBean payStateBean;//支付信息

	public NewMessCardPayOrderBean getOrderPay() {
		return orderPay;
	}

	public void setOrderPay(NewMessCardPayOrderBean orderPay) {
		this.orderPay = orderPay;
	}

	public NewMessDishesMessage getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(NewMessDishesMessage orderDetail) {
		this.orderDetail = orderDetail;
	}

    public NewCanteenPayStateBean getPayStateBean() {
        return payStateBean;
    }

    public void setPayStateBean(NewCanteenPayStateBean payStateBean) {
        this.payStateBean = payStateBean;
    }
}
