/*
 * Carries two flags: whether to show the tab and whether to change the bottom navigation. Both
 * default to false.
 */
package com.gt.magicbox.bean;

/**
 * RxBus 控制底部tab的显示
 */
public class RxBusShowTabBean
{
	private boolean isShow = false;
	private boolean isChangeBottomNavigation = false;

	/**
	 * The one-argument form leaves isChangeBottomNavigation at its false default.
	 */
	public RxBusShowTabBean(boolean isShow)
	{
		this.isShow = isShow;
	}

	public RxBusShowTabBean(boolean isShow, boolean isChangeBottomNavigation)
	{
		this.isShow = isShow;
		this.isChangeBottomNavigation = isChangeBottomNavigation;
	}

	public boolean isShow()
	{
		return isShow;
	}

	public void setShow(boolean show)
	{
		isShow = show;
	}

	public boolean isChangeBottomNavigation()
	{
		return isChangeBottomNavigation;
	}

	public void setChangeBottomNavigation(boolean changeBottomNavigation)
	{
		isChangeBottomNavigation = changeBottomNavigation;
	}
}
