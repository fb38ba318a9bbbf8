/*
 * Holds no fields; an instance signals purely by its class.
 */
package com.gt.magicbox.bean;

/**
 * 用户登录成功初始化我们的H5页面
 */
public class RxbusUpdateH5MemberBean
{
	public RxbusUpdateH5MemberBean()
	{
	}
}
