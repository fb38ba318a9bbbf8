/*
 * Holds no data; only the type is meaningful.
 */
package com.gt.magicbox.bean;

/**
 * 获取门店权限
 */
public class UpdateMainTabBean
{


	public UpdateMainTabBean() {}
}
