/*
 * Base RxJava observer for HTTP calls: it passes each emitted value to onSuccess and sorts errors
 * by exception type before reporting them through onFailure. Subclasses supply onSuccess and may
 * override onFailure. The constructor chosen sets one option: a CompositeDisposable to collect the
 * subscription, a flag to silence failure reports, or error codes to ignore.
 */
package cn.quaviro.netlibrary.http.rxjava.observer;

import android.net.ParseException;
import android.text.TextUtils;

import cn.quaviro.netlibrary.http.ErrorRespnse;
import cn.quaviro.netlibrary.http.HttpResponseException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gt.baselib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    /**
     * Set only by the disposable constructor; when null the subscription is not tracked anywhere.
     */
    private CompositeDisposable mDisposable;
    /**
     * When false, business errors and error-body failures are not passed to onFailure.
     */
    private boolean isShowToast = true;
    /**
     * Business error codes to drop silently; stays null unless the varargs constructor is used.
     */
    private int[] codes;

    public BaseObserver(CompositeDisposable disposable) {
        mDisposable = disposable;
    }

    public BaseObserver() {
    }

    public BaseObserver(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /**
     * A call with no arguments picks the no-argument constructor rather than this one, so codes
     * stays null.
     */
    public BaseObserver(int... codes) {
        this.codes = codes;
    }
    @Override
    public void onSubscribe(Disposable d) {
        // Adding the Disposable to the shared composite lets its owner cancel this call along with
        // others.
        if (mDisposable != null) {
            mDisposable.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e.getClass());
        // A Retrofit HttpException is reported with its HTTP status code and message, whatever
        // isShowToast is.
        if (e instanceof HttpException) {
            LogUtils.e("这里");
            HttpException exception = (HttpException) e;
            onFailure(exception.code(), exception.getMessage());
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof ConnectException) {

        } else if (e instanceof HttpResponseException) {
            HttpResponseException exception = (HttpResponseException) e;
            // 调用方指定的错误码直接忽略
            if (codes != null && codes.length > 0) {
                for (int i = 0; i < codes.length; i++) {
                    if (codes[i] == exception.getError()) {
                        return;
                    }
                }
            }
            if (isShowToast) {
                onFailure(exception.getError(), exception.getMessage());
            }
        } else if (e instanceof SSLHandshakeException) {

        } else if (e instanceof com.google.gson.JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {

        } else if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            if (!isShowToast) {
                return;
            }
            try {
                com.jakewharton.retrofit2.adapter.rxjava2.HttpException ex = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e;
                // Parses the error body as ErrorRespnse. The first error goes to onFailure, and
                // every error, the first included, goes to onErrorDo. An I/O or JSON parse failure
                // is logged instead.
                ErrorRespnse errorRespnse = new Gson().fromJson(ex.response().errorBody().string(), ErrorRespnse.class);
                if (errorRespnse != null && errorRespnse.getErrors() != null && !errorRespnse.getErrors().isEmpty()) {
                    onFailure(errorRespnse.getErrors().get(0).getCode(), errorRespnse.getErrors().get(0).getMessage());
                    for (ErrorRespnse.ErrorsBean errorsBean : errorRespnse.getErrors()) {
                        onErrorDo(errorsBean.getCode(), errorsBean.getMessage());
                    }
                }
            } catch (IOException | JsonParseException e1) {
                LogUtils.e(e1);
            }
        }else {
            LogUtils.e(e);
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(int code, String message) {

        // The default handler returns at once on a null or empty message.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (message.equals("非会员")) {

        } else if (message.equals("请更新接口")) {

        }
    }

    private void onErrorDo(int code, String message) {
        if (code == 5001) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            if (message.contains("登录")) {
            }
        }
    }
}
