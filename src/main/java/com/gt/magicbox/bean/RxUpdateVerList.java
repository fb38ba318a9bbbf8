/*
 * Has no fields or methods beyond its constructor, so only its type carries meaning.
 */
package com.gt.magicbox.bean;

/**
 * 更新获取版本信息的类
 */
public class RxUpdateVerList
{
	public RxUpdateVerList()
	{
	}
}
