/*
 * Holds fixed names and keys for request signing, plus the response code, 0, that marks a
 * successful request.
 */
package com.gt.printer.http;

public class HttpConfig {

    public static final String PRINTER_SIGN_NAME = "YOUR_PRINTER_SIGN_KEY";
    public static final String FOOD_SIGN_KEY = "YOUR_FOOD_SIGN_KEY";
    public static final String YJ_SIGN_NAME = "businessSignKey";
    public static final String UNION_SIGN_KEY = "YOUR_UNION_SIGN_KEY";
    //请求成功的code
    public static final int SUCCESS_CODE = 0;
}
