/*
 * No state at all; only the class identifies this message.
 */
package com.gt.magicbox.bean;

/**
 * 用餐备注类型
 */
public class RxbusUpdateRemakDialogBean
{
	public RxbusUpdateRemakDialogBean()
	{
	}
}
