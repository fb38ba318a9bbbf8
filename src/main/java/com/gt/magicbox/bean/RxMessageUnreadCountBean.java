/*
 * Has no fields, so the event's class alone tells a receiver what to do.
 */
package com.gt.magicbox.bean;

/**
 * 通知
 */
public class RxMessageUnreadCountBean
{

	public RxMessageUnreadCountBean()
	{

	}

}
