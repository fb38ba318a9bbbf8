package com.gt.magicbox.http.rxjava.observable;

import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.HttpResponseException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the backend's envelope: a response whose code is the success code goes on (its data, or
 * the whole response for the NoData forms); any other code ends the stream with
 * HttpResponseException(msg, code), which BaseObserver hands to onFailure. The request runs on the
 * io scheduler and the result is delivered on the main thread.
 */
public class ResultTransformer {

    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        return transformer(BaseResponse.SUCCESS_CODE);
    }

    /** For services whose success code is not 0. */
    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer(final int successCode) {
        return data(successCode, successCode);
    }

    /** Login: successCode counts as success too (5002 is the answer for an account with several identities). */
    public static <T> ObservableTransformer<BaseResponse<T>, T> loginTransformer(final int successCode) {
        return data(BaseResponse.SUCCESS_CODE, successCode);
    }

    public static <T> ObservableTransformer<T, T> transformerNoData() {
        return transformerNoData(BaseResponse.SUCCESS_CODE);
    }

    public static <T> ObservableTransformer<T, T> transformerNoData(final int successCode) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return schedule(upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(T t) {
                        BaseResponse<?> response = (BaseResponse<?>) t;
                        if (response.isSuccess(successCode)) {
                            return Observable.just(t);
                        }
                        return Observable.error(new HttpResponseException(response.getMsg(), response.getCode()));
                    }
                }));
            }
        };
    }

    /** Like {@link #transformer()}, and the stream ends when the activity is destroyed. */
    public static <T> ObservableTransformer<BaseResponse<T>, T> rxActivityTransformer(final LifecycleProvider<ActivityEvent> activity) {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.compose(activity.<BaseResponse<T>>bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(ResultTransformer.<T>transformer());
            }
        };
    }

    private static <T> ObservableTransformer<BaseResponse<T>, T> data(final int successCode, final int otherSuccessCode) {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return schedule(upstream.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        if (response.isSuccess(successCode) || response.isSuccess(otherSuccessCode)) {
                            // A success without data completes without an item.
                            return response.getData() == null ? Observable.<T>empty() : Observable.just(response.getData());
                        }
                        return Observable.error(new HttpResponseException(response.getMsg(), response.getCode()));
                    }
                }));
            }
        };
    }

    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
