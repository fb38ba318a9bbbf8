/*
 * Two string key constants that identify the shop and canteen ERP choices.
 */
package com.gt.magicbox.login.erp_select;

public class ErpItemKeyConstant {

    public static final String KEY_SHOP_ERP = "10";

    public static final String KEY_CANTEEN_ERP = "12";
}
