package com.gt.magicbox.bean;

/**
 * 功能 UI层隐藏未结账订单
 */
public class UnpaidOrderBean
{
	/**
	 * 是否含有挂单标识
	 */
	public int count = -1;

}
