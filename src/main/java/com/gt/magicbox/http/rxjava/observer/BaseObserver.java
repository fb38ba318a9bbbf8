package com.gt.magicbox.http.rxjava.observer;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.gt.magicbox.http.ErrorHelper;
import com.gt.magicbox.http.HttpResponseException;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of the app's requests: each item goes to onSuccess; a refused request
 * (HttpResponseException from ResultTransformer) goes to onFailure(code, msg), which tells the user the
 * server's message unless the observer was made with showToast false or the code is one of the codes
 * it was told to ignore; an HTTP error status goes to onFailure too. Network failures tell the user
 * the network is down; any other error goes to onFailure(-1, its message).
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private CompositeDisposable compositeDisposable;
    private boolean isShowToast = true;
    private int[] ignoreCodes;

    public BaseObserver() {
    }

    public BaseObserver(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /** Refusals with one of these codes are dropped without a callback. */
    public BaseObserver(int... ignoreCodes) {
        this.ignoreCodes = ignoreCodes;
    }

    /** The subscription joins this set, so its owner can cancel it; returns this observer. */
    public BaseObserver<T> setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (compositeDisposable != null) {
            compositeDisposable.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
        if (e instanceof HttpResponseException) {
            HttpResponseException exception = (HttpResponseException) e;
            if (ignoreCodes != null) {
                for (int code : ignoreCodes) {
                    if (code == exception.getError()) {
                        return;
                    }
                }
            }
            onFailure(exception.getError(), exception.getMessage());
        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            onFailure(exception.code(), exception.message());
        } else if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            // The error body's messages are shown (a login that ran out logs the user out) before
            // the observer hears the status.
            ErrorHelper.handlerErrorMessage(e);
            com.jakewharton.retrofit2.adapter.rxjava2.HttpException exception = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e;
            onFailure(exception.code(), exception.message());
        } else if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof SocketTimeoutException) {
            if (isShowToast) {
                ToastUtil.getInstance().showToast("网络连接失败,请检查网络");
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            if (isShowToast) {
                ToastUtil.getInstance().showToast("数据解析错误");
            }
        } else {
            onFailure(-1, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(int code, String msg) {
        if (isShowToast && !TextUtils.isEmpty(msg)) {
            ToastUtil.getInstance().showToast(msg);
        }
    }
}
