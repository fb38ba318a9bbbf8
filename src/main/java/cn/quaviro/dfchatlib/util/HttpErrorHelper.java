/*
 * Turns a network or server error into an error toast, logging it first. onError checks the
 * throwable's type in a fixed order; a server-reported HttpResponseException goes through
 * onFailure, which hides two specific messages, and an RxJava2-adapter HttpException has its error
 * body parsed as ErrorRespnse, whose error entries go through onErrorDo. Any other type shows a
 * generic message.
 */
package cn.quaviro.dfchatlib.util;

import android.net.ParseException;
import android.text.TextUtils;

import cn.quaviro.netlibrary.http.ErrorRespnse;
import cn.quaviro.netlibrary.http.HttpResponseException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class HttpErrorHelper {

    public static void onError(Throwable e) {
        LogUtils.w("e->" + e);
        if (e instanceof HttpException) {         //   HTTP错误
            MToast.getInstance().showError("网络异常");

        } else if (e instanceof UnknownHostException) { //   连接错误
            MToast.getInstance().showError("网络信号较差，请重新尝试");

        } else if (e instanceof SocketTimeoutException) {   //  连接超时
            MToast.getInstance().showError("当前网络不给力~");


        } else if (e instanceof ConnectException) {   //    连接错误
            MToast.getInstance().showError("当前网络不可用，请检查你的网络.");

        } else if (e instanceof HttpResponseException) {   //  服务器返回的错误
            HttpResponseException httpResponseException = (HttpResponseException) e;
            // Only the message matters downstream; onFailure receives the error code but does not
            // use it.
            onFailure(httpResponseException.getError(), httpResponseException.getMessage());
        } else if (e instanceof SSLHandshakeException) {
            MToast.getInstance().showError("HTTPS异常");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and Android parse failures all share one message.
            MToast.getInstance().showError("后台数据有误");
        } else if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            String errorBody;
            ErrorRespnse errorRespnse;
            int code = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e).code();
            LogUtils.e(">>>>>>" + code);
            // A 503 shows the generic message without reading the body.
            if (code == 503) {
                MToast.getInstance().showError("未知异常");
                return;
            }
            try {
                // The body is parsed with fastjson; a missing response or error body throws here
                // and lands in the catch, which shows the generic message.
                errorBody = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e).response().errorBody().string();
                errorRespnse = JSON.parseObject(errorBody, new TypeReference<ErrorRespnse>() {
                });
                if (errorRespnse != null) {
                    if (errorRespnse.getErrors() != null) {
                        // Each entry may show its own toast, so a body with two errors can show
                        // two messages in a row.
                        for (ErrorRespnse.ErrorsBean errorsBean : errorRespnse.getErrors()) {
                            onErrorDo(errorsBean.getCode(), errorsBean.getMessage());
                        }

                    } else if (errorRespnse.getMessage() != null) {
                        // The top-level message is used only when the errors list is absent.
                        MToast.getInstance().showError(errorRespnse.getMessage());
                    }
                } else {
                    LogUtils.d("errorRespnse == null .");

                }


            } catch (Exception e1) {
                LogUtils.e("IOException: " + e1);
                MToast.getInstance().showError("未知异常");
            }
            return;
        } else {
            LogUtils.e("onError: " + e);
            MToast.getInstance().showError("未知异常");
        }
    }

    /**
     * 提示服务器返回的错误信息，部分信息不提示
     *
     * @param error  错误码
     * @param errMsg 错误信息
     */
    private static void onFailure(int error, String errMsg) {
        // Null or empty messages, and the two exact texts compared below, show nothing.
        if (!TextUtils.isEmpty(errMsg)) {
            if (!errMsg.equals("非会员")
                    && !errMsg.equals("请更新接口")) {
                MToast.getInstance().showError(errMsg);
            }
        }
    }


    //返回错误信息的统一处理
    private static void onErrorDo(int code, String message) {

        // Code 5001 shows a fixed re-login prompt only when the message contains the login word
        // and otherwise nothing; every other code shows its message if non-empty.
        switch (code) {

            case 5001: {
                if (!TextUtils.isEmpty(message) && message.contains("登录")) {
                    MToast.getInstance().showError("登录状态已失效,请重新登录");
                }
            }
            break;
            default: {
                if (!TextUtils.isEmpty(message)) {
                    MToast.getInstance().showError(message);
                }
            }
            break;
        }
    }


}
