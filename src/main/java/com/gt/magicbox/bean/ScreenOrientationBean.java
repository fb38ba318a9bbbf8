/*
 * Holds one mode string that cannot change after construction, since there is no setter. The
 * constructor stores any string it is given, so the SCREEN_CASHIER default is always replaced.
 */
package com.gt.magicbox.bean;

/**
 * 记录系统的横竖屏
 */
public class ScreenOrientationBean
{
	// 收银模式
	public static final String SCREEN_CASHIER = "1";
	// 客显模式
	public static final String SCREEN_CUSTOMER = "0";

	/**
	 * 横竖屏
	 */
	private String screenOrientation = SCREEN_CASHIER;

	public ScreenOrientationBean(String screenOrientation)
	{
		this.screenOrientation = screenOrientation;
	}

	public String getScreenOrientation()
	{
		return screenOrientation;
	}
}
