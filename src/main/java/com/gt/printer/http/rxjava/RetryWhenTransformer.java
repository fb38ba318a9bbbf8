/*
 * Builds retryWhen handlers that resubscribe the source after HttpException, UnknownHostException
 * or SocketTimeoutException, up to a retry budget. Any other error, or any error once the budget
 * is spent, passes downstream. The budget lives in the instance and is never restored, so chains
 * sharing one instance, or reusing it later, draw on the same count. transformer lengthens the
 * wait by one unit per retry; singleTimeTransformer waits one unit every time.
 */
package com.gt.printer.http.rxjava;

import com.gt.printer.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

/**
 * 用于在服务器超时后重新连接的类
 * 1.超过1个时,每次比前一个延长一个延迟单元
 * 2.错误类型必须为http错误、UnknownHostException或SocketTimeoutException
 */
public class RetryWhenTransformer{
    private  int delayTimeMills;//失败延迟的时间
    private  int unitDelayTime=500;//失败的延迟单元间隔
    /**
     * Decremented on each retry and never reset.
     */
    private  Integer retryCount;//剩余重连次数
    /**
     * Kept so the number of retries already made can be derived as retryCountConstant minus
     * retryCount.
     */
    private  int retryCountConstant=0;//总共重连次数

    /**
     * unitDelayTime stays at its default of 500 ms.
     */
    public RetryWhenTransformer(int retryCount) {
        this.retryCount = retryCount;
        this.retryCountConstant = retryCount;
    }

    public RetryWhenTransformer(int retryCount, int unitDelayTime) {
        this.retryCount = retryCount;
        this.retryCountConstant = retryCount;
        this.unitDelayTime = unitDelayTime;
    }

    /**
     * 这个Observable<Throwable>是源Observable发射过来的异常
     */
    public Function<Observable<Throwable>, ObservableSource<?>> transformer() {
        return new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        //输出异常信息
                        LogUtils.d("okhttp", "retryWhen: error" + throwable.toString());
                        //对于http连接错误，重新连接，其他错误就没办法了
                        synchronized (RetryWhenTransformer.this) {
                            // The lock keeps the check, decrement and delay computation together
                            // when errors from chains sharing this instance arrive at the same
                            // time.
                            if (retryCount > 0 && (throwable instanceof HttpException||throwable instanceof UnknownHostException||throwable instanceof SocketTimeoutException)) {
                                retryCount--;
                                // Example with retryCount 3 and unit 500: the retries wait 500,
                                // 1000 and 1500 ms, and the fourth error is passed on.
                                delayTimeMills = (retryCountConstant - retryCount) * unitDelayTime;//延迟的时间单位
                                // Emitting an item after the delay is what tells retryWhen to
                                // resubscribe; emitting an error ends the chain with that error.
                                return Observable.just("")
                                        .delay(delayTimeMills, TimeUnit.MILLISECONDS);
                            }
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        };
    }


    public Function<Observable<Throwable>, ObservableSource<?>> singleTimeTransformer() {
        return new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        //输出异常信息
                        LogUtils.d("okhttp", "retryWhen: error" + throwable.toString());
                        //对于http连接错误，重新连接，其他错误就没办法了
                        synchronized (RetryWhenTransformer.this) {
                            if (retryCount > 0 && (throwable instanceof HttpException||throwable instanceof UnknownHostException||throwable instanceof SocketTimeoutException)) {
                                retryCount--;
                                // Every retry waits exactly one unit, for example 500 ms each with
                                // the default.
                                delayTimeMills = unitDelayTime;//延迟的时间单位
                                return Observable.just("")
                                        .delay(delayTimeMills, TimeUnit.MILLISECONDS);
                            }
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        };
    }


}
