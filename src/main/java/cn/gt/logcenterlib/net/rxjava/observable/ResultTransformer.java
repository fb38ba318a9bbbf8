package cn.gt.logcenterlib.net.rxjava.observable;

import cn.gt.logcenterlib.net.LogCenterHttpConfig;
import cn.gt.logcenterlib.net.bean.BaseResponse;
import cn.gt.logcenterlib.net.bean.HttpResponseException;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a log-centre request on the IO thread, answers on the main thread, and turns a reply whose
 * code is not SUCCESS_CODE into an HttpResponseException(msg, code).
 */
public class ResultTransformer {

    public static ObservableTransformer<BaseResponse, BaseResponse> transformerNoData() {
        return new ObservableTransformer<BaseResponse, BaseResponse>() {
            @Override
            public ObservableSource<BaseResponse> apply(Observable<BaseResponse> upstream) {
                return upstream.flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse response) {
                        if (response.getCode() == LogCenterHttpConfig.SUCCESS_CODE) {
                            return Observable.just(response);
                        }
                        return Observable.error(new HttpResponseException(response.getMsg(), response.getCode()));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
