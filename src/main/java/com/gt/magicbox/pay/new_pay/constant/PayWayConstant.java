package com.gt.magicbox.pay.new_pay.constant;

/**
 * description:  支付方式常量
 */

public class PayWayConstant {
	
	/**
	 * These are compared with AppMemberPayTypeObtain.getPayTypeId(), for example to pick the icon
	 * in the adapter.
	 */
	public static final int PAY_SCAN = 99; // 扫码
	public static final int PAY_MEMBER_CARD = 5; // 会员卡
	public static final int PAY_CASH = 10; // 现金
	public static final int PAY_P_WX = 13; // 云管家微信
	public static final int PAY_P_ALI = 14; // 云管家支付宝
	public static final int PAY_BANK_CARD = 23; // 银行卡支付
	
	public static final int PAY_MAGIC_BOX = 100; // 魔盒固码
	public static final int PAY_CUSTOMIZE = 999; // 定制码自定义 payType
}
