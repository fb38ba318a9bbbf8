/*
 * Empty signal type with nothing to read; its class is the message.
 */
package com.gt.magicbox.bean;

/**
 * RxBus 充会员回调
 */

public class UpdateAddMemberBean
{
	public UpdateAddMemberBean(){}
}
