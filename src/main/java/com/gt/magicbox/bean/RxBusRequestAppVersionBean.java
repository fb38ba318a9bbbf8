/*
 * Holds no state, so a receiver can only match on the class itself.
 */
package com.gt.magicbox.bean;

/**
 * 版本升级 RxBus
 */
public class RxBusRequestAppVersionBean
{

	public RxBusRequestAppVersionBean()
	{

	}
}
