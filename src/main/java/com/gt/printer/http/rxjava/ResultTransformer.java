package com.gt.printer.http.rxjava;

import com.gt.printer.http.BaseResponse;
import com.gt.printer.http.HttpConfig;
import com.gt.printer.http.HttpResponseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a print-centre request on the io scheduler, delivers on the main thread, and turns an answer
 * whose code is not success into an {@link HttpResponseException} with that code and message.
 */
public class ResultTransformer {

    /** Unwraps the data of a successful answer (an answer without data completes without an item). */
    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        if (response.getCode() != HttpConfig.SUCCESS_CODE) {
                            return Observable.error(new HttpResponseException(response.getMsg(), response.getCode()));
                        }
                        return response.getData() == null ? Observable.<T>empty() : Observable.just(response.getData());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Keeps the whole answer, for calls whose success carries no data. */
    public static <T extends BaseResponse> ObservableTransformer<T, T> transformerNoData() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(T response) {
                        if (response.getCode() != HttpConfig.SUCCESS_CODE) {
                            return Observable.error(new HttpResponseException(response.getMsg(), response.getCode()));
                        }
                        return Observable.just(response);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
