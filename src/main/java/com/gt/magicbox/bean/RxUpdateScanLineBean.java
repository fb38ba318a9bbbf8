/*
 * Carries a single int top margin for the scan-line position; no unit or range is checked.
 */
package com.gt.magicbox.bean;

/**
 * 更新扫描线的动画
 */
public class RxUpdateScanLineBean
{
	private int marginTop = 0;

	public RxUpdateScanLineBean(int marginTop)
	{
		this.marginTop = marginTop;
	}

	public int getMarginTop()
	{
		return marginTop;
	}

	public void setMarginTop(int marginTop)
	{
		this.marginTop = marginTop;
	}
}
