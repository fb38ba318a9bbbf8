/*
 * Stateless marker whose only meaning is its type.
 */
package com.gt.magicbox.bean;

/**
 * RXBus 订单小票回调
 */
public class RxbusReturnPrintBean
{

	public RxbusReturnPrintBean() {}
}
