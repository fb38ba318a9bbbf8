package cn.gt.logcenterlib.net.bean;

/**
 * The log centre's reply envelope: code (0 is success, see LogCenterHttpConfig), msg and data.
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
