/*
 * Contains no fields, so the type itself is the signal.
 */
package com.gt.magicbox.bean;

/**
 * 更新工作台 RxBus
 */
public class RxbusUpdateV2WorkBench
{
	public RxbusUpdateV2WorkBench()
	{
	}
}
