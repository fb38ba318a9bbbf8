/*
 * Creates Retrofit API services with RxJava2 call adapters and subscribes their Observables. Work
 * runs on the io scheduler and results arrive on the Android main thread. toSubscribe applies the
 * shared scheduler transformer before subscribing the caller's observer.
 */
package com.gt.magicbox.utils;

import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.http.retrofit.converter.string.StringConverterFactory;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {


    /**
     * The raw type lets one instance serve every element type, since it only changes threads and
     * never touches the items.
     */
    private static final ObservableTransformer schedulersTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            // subscribeOn moves the upstream subscription to an io thread wherever it sits in the
            // chain. observeOn delivers emissions on the main thread, and unsubscribeOn runs
            // disposal on io.
            return upstream.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())//给上面的代码分配一个子线程
                    .unsubscribeOn(Schedulers.io());
        }
    };

    @SuppressWarnings("unchecked")
    private static <T> ObservableTransformer<T, T> applySchedulers() {
        // The unchecked cast holds because the transformer returns the upstream with its element
        // type unchanged.
        return (ObservableTransformer<T, T>) schedulersTransformer;
    }

    /**
     * Retrofit网络请求简单封装
     *
     *
     */
    public static <T> SimpleObserver<T> toSubscribe(Observable<T> o, SimpleObserver<T> s) {
        o.compose(applySchedulers()).subscribe(s);
        return s;
    }

    /**
     * Each call builds a new OkHttpClient, with a 60 s connect timeout and 180 s read and write
     * timeouts, and a new Retrofit instance. Converters are tried in the order added, so
     * StringConverterFactory gets the first chance and Gson handles the types it declines.
     * Retrofit requires the base url to end in "/" when it has a path.
     */
    public static <T> T createApiService(Class<T> service, String url) {
        // 指定拦截日志打印类型。
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        if(BaseConstant.isPrintLog) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY) ;
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE) ;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient).baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        T t = retrofit.create(service);
        return t ;
    }
}
