/*
 * Base RxJava observer that forwards each item to the subclass's onSuccess and sorts errors by
 * exception type, sending some to onFailure or onErrorDo. Each constructor sets only one option: a
 * CompositeDisposable to collect the subscription, whether failures are reported, or error codes
 * to swallow. The other options keep their defaults.
 */
package cn.gt.logcenterlib.net.rxjava.observer;

import android.net.ParseException;
import android.text.TextUtils;

import cn.gt.logcenterlib.net.bean.HttpResponseException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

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

    private CompositeDisposable mDisposable;
    private boolean isShowToast = true;
    /**
     * Error codes of HttpResponseException that end onError silently; null or empty means nothing
     * is filtered.
     */
    private int[] codes;

    public BaseObserver() {
    }

    public BaseObserver(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    public BaseObserver(int... code) {
        codes = code;
    }

    public BaseObserver(CompositeDisposable compositeDisposable) {
        mDisposable = compositeDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without a CompositeDisposable the subscription is not tracked here, so it has to be
        // disposed some other way.
        if (mDisposable != null) {
            mDisposable.add(d);
        }
    }

    @Override
    public void onNext(T o) {
        onSuccess(o);
    }

    /**
     * 处理接口定义好的错误
     */
    private void onErrorDo(int code, String msg) {
        if (code == 5001) {
            if (!TextUtils.isEmpty(msg)) {
                msg.contains("登录");
            }
        } else {
            TextUtils.isEmpty(msg);
        }
    }


    /**
     * 不处理接口定义好的错误，只做数据处理
     */
    protected void onFailure(int code, String msg) {
        // Called from onError for Retrofit HTTP errors and for HttpResponseException codes that
        // are not filtered; subclasses override it to act on a failure.
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("非会员")) {
            } else if (msg.equals("请更新接口")) {
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        //一些特殊处理
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status code, such as 404, is passed as the code; this branch ignores both
            // isShowToast and codes.
            int code = httpException.code();//状态码
            String msg = httpException.getMessage();//错误消息
            onFailure(code, msg);
        } else if (e instanceof UnknownHostException) {//网络链接失败
        } else if (e instanceof SocketTimeoutException) {//请求超时
        } else if (e instanceof ConnectException) {
        } else if (e instanceof HttpResponseException) {
            HttpResponseException httpResponseException = (HttpResponseException) e;
            // The filter runs first: with codes {5001} and error 5001, onFailure is skipped even
            // when isShowToast is true.
            if (codes != null && codes.length > 0) {
                for (int i = 0; i < codes.length; i++) {
                    // 被拦截的错误码不再回调
                    if (codes[i] == httpResponseException.getError()) {
                        return;
                    }
                }
            }
            if (isShowToast) {
                onFailure(httpResponseException.getError(), httpResponseException.getMessage());
            }
        } else if (e instanceof SSLHandshakeException) {
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
        } else if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            // With reporting off, the error body is not read at all.
            if (!isShowToast) {
                return;
            }
            com.jakewharton.retrofit2.adapter.rxjava2.HttpException exception = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e;
            try {
                // The error body is parsed as JSON into ErrorResponse and each listed error goes
                // to onErrorDo; a null or empty list does nothing.
                ErrorResponse errorResponse = new Gson().fromJson(exception.response().errorBody().string(), ErrorResponse.class);
                if (errorResponse != null && errorResponse.getErrors() != null) {
                    for (ErrorResponse.ErrorsBean errors : errorResponse.getErrors()) {
                        onErrorDo(errors.getCode(), errors.getMessage());
                    }
                }
            } catch (IOException | JsonParseException e1) {
                e1.printStackTrace();
            }
        } else {
            // Any type not matched above is only printed, while the empty branches before it
            // swallow their errors with no output.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Called once for each emitted item, from onNext.
     */
    protected abstract void onSuccess(T o);

}
