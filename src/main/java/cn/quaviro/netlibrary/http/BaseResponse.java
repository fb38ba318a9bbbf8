package cn.quaviro.netlibrary.http;

/**
 * The envelope of every answer: {"code":0,"msg":"...","data":...}. Code {@link HttpConfig#SUCCESS_CODE} is success.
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

    public boolean isSuccess() {
        return code == HttpConfig.SUCCESS_CODE;
    }
}
