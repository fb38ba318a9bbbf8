package com.gt.printer.http;

/**
 * The envelope of the print centre's answers: {"code":0,"msg":"...","data":...}; code {@link HttpConfig#SUCCESS_CODE} is success.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
