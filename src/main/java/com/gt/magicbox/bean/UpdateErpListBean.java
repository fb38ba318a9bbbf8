/*
 * Marker with no state; receivers act on its class alone.
 */
package com.gt.magicbox.bean;

/**
 * 更新erp列表
 */
public class UpdateErpListBean
{

	public UpdateErpListBean(){}
}
