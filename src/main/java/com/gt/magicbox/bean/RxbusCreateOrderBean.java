/*
 * Carries no data; receivers react to the class alone.
 */
package com.gt.magicbox.bean;

/**
 * 生成订单成功，通知订单列表刷新
 */
public class RxbusCreateOrderBean
{

	public RxbusCreateOrderBean(){}
}
