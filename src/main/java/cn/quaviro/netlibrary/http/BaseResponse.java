package cn.quaviro.netlibrary.http;

/**
 * The envelope of every answer: {"code":0,"msg":"...","data":...} (the log centre's envelope); code
 * {@link HttpConfig#SUCCESS_CODE} is success.
 */
public class BaseResponse<T> extends cn.gt.logcenterlib.net.bean.BaseResponse<T> {

    public boolean isSuccess() {
        return getCode() == HttpConfig.SUCCESS_CODE;
    }
}
