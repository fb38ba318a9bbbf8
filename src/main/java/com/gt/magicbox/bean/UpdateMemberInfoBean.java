/*
 * Stateless marker identified purely by its class.
 */
package com.gt.magicbox.bean;

/**
 * 更新用户信息
 */
public class UpdateMemberInfoBean
{

	public UpdateMemberInfoBean()
	{
	}
}
