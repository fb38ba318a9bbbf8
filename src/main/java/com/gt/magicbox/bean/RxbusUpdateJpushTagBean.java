/*
 * Has nothing to read; its type alone identifies the event.
 */
package com.gt.magicbox.bean;

/**
 * 更新推送标签
 */
public class RxbusUpdateJpushTagBean
{

	public RxbusUpdateJpushTagBean(){}
}
