/*
 * No fields; an instance carries nothing beyond its type.
 */
package com.gt.magicbox.bean;

public class SunmiNFCBean
{
	public SunmiNFCBean()
	{

	}
}
