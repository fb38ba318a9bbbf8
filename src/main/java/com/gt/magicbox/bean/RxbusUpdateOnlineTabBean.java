/*
 * Carries one device count. The value passed to the constructor survives, because the zero
 * initializer declared below runs before the constructor body.
 */
package com.gt.magicbox.bean;

/**
 * 更新在线tab的设备数量
 */
public class RxbusUpdateOnlineTabBean
{
	public RxbusUpdateOnlineTabBean(int devNum)
	{
		this.devNum = devNum;
	}

	private int devNum = 0;

	public int getDevNum()
	{
		return devNum;
	}


	public void setDevNum(int devNum)
	{
		this.devNum = devNum;
	}
}
