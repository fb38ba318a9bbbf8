/*
 * Empty marker type; its class is the whole message, with nothing to read from it.
 */
package com.gt.magicbox.bean;

/**
 * 我们的系统登录的时候先清空H5的缓存
 */
public class RxbusClearWebViewCacheBean
{
	public RxbusClearWebViewCacheBean()
	{
	}
}
