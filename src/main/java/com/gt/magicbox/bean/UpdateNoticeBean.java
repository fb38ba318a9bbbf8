/*
 * No fields; the class alone carries the meaning.
 */
package com.gt.magicbox.bean;

/**
 * 公告消息
 */

public class UpdateNoticeBean
{
	public UpdateNoticeBean(){}
}
