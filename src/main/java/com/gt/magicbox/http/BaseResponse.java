package com.gt.magicbox.http;

/**
 * The backend's envelope: {"code":0,"msg":"...","data":...}. Code 0 is success.
 */
public class BaseResponse<T> {
    public static final int SUCCESS_CODE = 0;

    private int code;
    private String msg;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg != null ? msg : message;
    }

    /** Some services name the text "message": either name is read. */
    public String getMessage() {
        return message != null ? message : msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    /** For services whose success code is not 0 (the stock service answers 1001). */
    public boolean isSuccess(int successCode) {
        return code == successCode;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + getMsg() + "', data=" + data + "}";
    }
}
