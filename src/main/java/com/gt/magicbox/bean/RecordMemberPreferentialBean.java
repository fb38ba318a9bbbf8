/*
 * Holds four money amounts for one member checkout: the member discount, fenbi used, points used
 * and coupon value. Each is a double that defaults to zero. The constructor sets all four at once,
 * and setters can change each one later. toString prints them in that same order. The class is
 * Serializable, so the whole record can be passed as one object.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

public class RecordMemberPreferentialBean implements Serializable
{
	private double discount = 0;// 会员打折金额
	private double fenbi = 0;// 使用粉币金额
	private double integral = 0;// 使用积分金额
	private double coupon = 0;// 优惠券金额

	/**
	 * Arguments are stored as given and replace the zero defaults. Negative or NaN amounts are not
	 * rejected.
	 */
	public RecordMemberPreferentialBean(double discount, double fenbi, double integral, double coupon)
	{
		this.discount = discount;
		this.fenbi = fenbi;
		this.integral = integral;
		this.coupon = coupon;
	}

	public double getDiscount()
	{
		return discount;
	}

	public void setDiscount(double discount)
	{
		this.discount = discount;
	}

	public double getFenbi()
	{
		return fenbi;
	}

	public void setFenbi(double fenbi)
	{
		this.fenbi = fenbi;
	}

	public double getIntegral()
	{
		return integral;
	}

	public void setIntegral(double integral)
	{
		this.integral = integral;
	}

	public double getCoupon()
	{
		return coupon;
	}

	public void setCoupon(double coupon)
	{
		this.coupon = coupon;
	}

	@Override
	public String toString()
	{
		return "RecordMemberPreferentialBean{" +
				"discount=" + discount +
				", fenbi=" + fenbi +
				", integral=" + integral +
				", coupon=" + coupon +
				'}';
	}
}
