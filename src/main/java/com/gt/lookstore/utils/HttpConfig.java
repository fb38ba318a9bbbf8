/*
 * Constants shared by the networking code: the success return code and the signing keys that
 * GT_API_Utils hands to SignUtils for each kind of request.
 */
package com.gt.lookstore.utils;

public class HttpConfig {

    /**
     * 成功的返回码
     */
    public static final  int SUCCESS_CODE = 0;
    /**
     * 签名
     */
    public static final String FOOD_SIGN_KEY = "FOOD_SIGN_KEY_PLACEHOLDER";

    public static final String UNION_SIGN_KEY = "UNION_SIGN_KEY_PLACEHOLDER";

    /**
     * 打印
     */
    public static final String PRINTER_SIGN_NAME = "PRINTER_SIGN_KEY_PLACEHOLDER";

    public static final String YJ_SIGN_NAME = "businessSignKey";
}
