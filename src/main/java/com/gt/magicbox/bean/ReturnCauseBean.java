/*
 * Carries one public, mutable cause string. The constructor replaces its empty default, even with
 * null.
 */
package com.gt.magicbox.bean;

/**
 * RxBus 返回退款原因
 */

public class ReturnCauseBean
{
	public String cause = "";

	public ReturnCauseBean(String cause)
	{
		this.cause = cause;
	}
}
