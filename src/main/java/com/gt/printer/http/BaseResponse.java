package com.gt.printer.http;

/**
 * The envelope of the print centre's answers, {"code":0,"msg":"...","data":...}: the log centre's envelope
 * ({@link cn.gt.logcenterlib.net.bean.BaseResponse}); code {@link HttpConfig#SUCCESS_CODE} is success.
 */
public class BaseResponse<T> extends cn.gt.logcenterlib.net.bean.BaseResponse<T> {
}
