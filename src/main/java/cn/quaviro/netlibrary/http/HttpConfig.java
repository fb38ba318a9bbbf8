/*
 * Shared constants: a sign-key name string and the success code, 0.
 */
package cn.quaviro.netlibrary.http;

public class HttpConfig {
    public static final String YJ_SIGN_NAME = "YOUR_SIGN_KEY";
    public final static int SUCCESS_CODE = 0;

}
