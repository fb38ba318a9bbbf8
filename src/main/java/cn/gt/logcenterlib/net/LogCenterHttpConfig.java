/*
 * Shared constants for the log-center network layer: the response code counted as success, plus
 * named sign-key and sign-name strings, all compile-time constants.
 */
package cn.gt.logcenterlib.net;

public class LogCenterHttpConfig {


    public static final int SUCCESS_CODE = 0;//请求成功返回码

    public static final String MESS_SIGN_KEY = "YOUR_MESS_SIGN_KEY";
    public static final String YJ_SIGN_NAME = "YOUR_YJ_SIGN_NAME";
    public static final String MEMBER_SIGN_KEY = "YOUR_MEMBER_SIGN_KEY";
    public static final String RENT_SIGN_NAME = "YOUR_RENT_SIGN_NAME";
    public static final String PRINTER_SIGN_NAME = "YOUR_PRINTER_SIGN_NAME";
    public static final String UNION_SIGN_KEY = "YOUR_UNION_SIGN_KEY";

}
