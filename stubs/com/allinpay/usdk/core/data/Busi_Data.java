// Stand-in for the Allinpay uSDK (com.allinpay.usdk) Busi_Data: the business ids the app sends (BUSINESS_ID); each id is its own name.
package com.allinpay.usdk.core.data;

public class Busi_Data {
    public static final String BUSI_ORDER_SALE = "BUSI_ORDER_SALE";
    public static final String BUSI_VOID_BANK = "BUSI_VOID_BANK";
    public static final String BUSI_AUTH_BANK = "BUSI_AUTH_BANK";
    public static final String BUSI_AUTH_VOID_BANK = "BUSI_AUTH_VOID_BANK";
    public static final String BUSI_MANAGER_SERVICE_GETPARA = "BUSI_MANAGER_SERVICE_GETPARA";
    public static final String BUSI_MANAGER_SERVICE_GET_BASIC_INFO = "BUSI_MANAGER_SERVICE_GET_BASIC_INFO";
}
