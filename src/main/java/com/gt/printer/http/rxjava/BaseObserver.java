/*
 * Adapts the RxJava Observer so subclasses implement only onSuccess for each emitted value and may
 * override onFailure. Errors are mapped by type to a user toast on the main thread. The exception
 * is HttpResponseException, whose server code and message go to onFailure. By default onFailure
 * logs them and toasts the message unless it is 非会员. onSubscribe keeps no Disposable, so the
 * subscription cannot be cancelled through this class.
 */
package com.gt.printer.http.rxjava;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.gt.printer.MyApplication;
import com.gt.printer.http.HttpResponseException;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.ToastAnim;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 自定义 Observer,拦截onError
 */

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Called once per onNext item, on whatever scheduler the chain observes on.
     */
    protected abstract void onSuccess(T bean);

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 成功回调
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * 失败回调
     */
    @Override
    public void onError(final Throwable throwable) {
        //统一错误判断处理
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Running this inside an Observable subscribed on the main thread lets onError
                // arrive from a background thread and still show a toast.
                if (throwable instanceof HttpException) {
                    ToastAnim.MakeText(MyApplication.getAppContext(), "网络异常", 1800).setColor(0xFFFFFFFF, 0xFFFF5F45).show();
                }else if (throwable instanceof UnknownHostException) {
                    ToastAnim.MakeText(MyApplication.getAppContext(), "网络访问异常！", 1800).setColor(0xFFFFFFFF, 0xFFFF5F45).show();
                }else if(throwable instanceof SocketTimeoutException){
                    ToastAnim.MakeText(MyApplication.getAppContext(), "当前网络不给力~", 1800).setColor(0xFFFFFFFF, 0xFFFF5F45).show();
                }else if(throwable instanceof ConnectException){
                    ToastAnim.MakeText(MyApplication.getAppContext(), "连接服务器异常", 1800).setColor(0xFFFFFFFF, 0xFFFF5F45).show();
                }else if(throwable instanceof HttpResponseException){
                    // Server-reported errors skip the generic toasts so subclasses decide what to
                    // show.
                    HttpResponseException e= (HttpResponseException) throwable;
                    onFailure(e.getError(),e.getMessage());
                }else if(throwable instanceof SSLHandshakeException){//https 异常
                    ToastAnim.MakeText(MyApplication.getAppContext(), "HTTPS异常", 1800).setColor(0xFFFFFFFF, 0xFFFF5F45).show();
                }else if(throwable instanceof JsonParseException || throwable instanceof JSONException||throwable instanceof ParseException){
                    LogUtils.d("okhttp", "e=" + throwable.toString());
                    ToastAnim.MakeText(MyApplication.getAppContext(), "后台数据有误", 1800).setColor(0xFFFFFFFF, 0xFFFF5F45).show();
                }else {
                    LogUtils.d("hyx", "error=" + throwable.toString());
                    ToastAnim.MakeText(MyApplication.getAppContext(), "未知异常", 1800).setColor(0xFFFFFFFF, 0xFFFF5F45).show();
                }
                // Completing ends this one-off stream; nothing consumes its result.
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    protected  void  onFailure(int code, String msg){
        LogUtils.d("BaseObserver","code="+code+"  msg="+msg);
        //如果不是非会员，显示错误信息
       if(!"非会员".equals(msg)){
           // A message equal to 非会员 is logged but not toasted. A null msg is still toasted,
           // because equals on the literal is null-safe.
           Observable.create(new ObservableOnSubscribe<Object>() {
               @Override
               public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                   ToastAnim.MakeText(MyApplication.getAppContext(), msg, 1800).setColor(0xFFFFFFFF, 0xFFFF5F45).show();
                   emitter.onComplete();
               }
           }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
       }
    }


}
