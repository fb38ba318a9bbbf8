/*
 * Plain public fields with no methods. payType starts at -1 and both strings start empty rather
 * than null.
 */
package com.gt.magicbox.bean;

/**
 * 二维码收款结果
 */
public class ScanCodePayResultBean
{
	public String eqCode = "";
	public String status = "";
	public int type;
	public long id;
	public int payType = -1;
}
