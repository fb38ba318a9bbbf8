/*
 * String codes for three business types (catering, supermarket and canteen) kept as constants.
 */
package com.gt.magicbox.base;

public class ErpItemKeyConstant {

    /**餐饮**/
    public static final String KEY_EAT_ERP = "1";

    /**商超**/
    public static final String KEY_SHOP_ERP = "10";

    /**餐厅**/
    public static final String KEY_CANTEEN_ERP = "12";

}
