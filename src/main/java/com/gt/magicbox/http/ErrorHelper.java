/*
 * Turns a failed network call into on-screen feedback. For an HTTP error, the response's error
 * body is read as JSON into ErrorRespnse, and each listed error's code and message go to
 * onErrorDo. Most codes simply show their message as a toast. Code 5001 whose message mentions
 * login instead shows an expiry notice and logs the account out through exitAccount. Any Throwable
 * that is not an HttpException is ignored.
 */
package com.gt.magicbox.http;

import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.app.helper.CommonNetworkApiUtils;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.main.LoadingActivity;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

public class ErrorHelper {
    public static void handlerErrorMessage(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            String errorString = "";
            try {
                // string() reads the body once; a missing response or body throws here and ends in
                // the catch below, so nothing is shown.
                errorString = exception.response().errorBody().string();
                Gson gson = new Gson();
                ErrorRespnse errorRespnse = gson.fromJson(errorString, ErrorRespnse.class);
                // Gson yields null for an empty body, so this guard skips both empty bodies and
                // bodies without an errors list.
                if(errorRespnse != null && errorRespnse.getErrors() != null){
                    for (ErrorRespnse.ErrorsBean errorsBean : errorRespnse.getErrors()){
                        onErrorDo(errorsBean.getCode(), errorsBean.getMessage());
                    }
                }
            } catch (Exception e1) {
                // Read and parse failures are only printed; the user sees no toast.
                e1.printStackTrace();
            }
        }
    }

    private static void onErrorDo(int code, String message) {
        switch (code) {
            case 5001:
                // A 5001 whose message lacks 登录 shows nothing at all, not even its own message.
                if (!TextUtils.isEmpty(message) && message.contains("登录")) {
                    BaseToast.getInstance().showToast("登录状态已失效,请重新登录");
                    exitAccount();
                }
                break;
            default:
                if(!TextUtils.isEmpty(message)) {
                    BaseToast.getInstance().showToast(message);
                }
                break;
        }
    }

    private static void exitAccount() {
        // It logs out on the server, stops push, then clears the stored session before restarting
        // at LoadingActivity.
        CommonNetworkApiUtils.loginOutNew();
        JPushInterface.stopPush(MyApplication.getAppContext());
        MyApplication.logoutDeleteHawk();
        Intent intent = new Intent(MyApplication.getAppContext(), LoadingActivity.class);
        // NEW_TASK is required because the start comes from the application context; CLEAR_TASK
        // empties the back stack, so the user cannot go back into logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext().startActivity(intent);
    }
}
