/*
 * Builds and caches a single Retrofit LogCenterNetApiService in static fields, rebuilding it
 * whenever the requested base URL or key differs from the cached one. getApiService() targets
 * YJ_BASE_URL and getLogCenterApiService() targets ARCEUS_URL, so alternating between them
 * replaces the cached service on each switch. setApiServiceEmpty forces the next call to rebuild.
 */
package cn.gt.logcenterlib.net.http;

import cn.gt.logcenterlib.LogCenter;
import cn.gt.logcenterlib.net.LogCenterConstant;
import cn.gt.logcenterlib.net.converter.StringConverterFactory;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogCenterHttpCall {

    private static LogCenterNetApiService
            mApiService;


    private static String baseUrl = "";

    private static String signKey = "";

    /**
     * 地址或签名改变时重新创建接口服务
     */
    public static LogCenterNetApiService getApiService(String baseUrlTemp, String privateKey) {
        // The null check must stay first: after setApiServiceEmpty baseUrl is null, and
        // short-circuiting keeps baseUrl.equals from running on it.
        if (null == mApiService || !baseUrl.equals(baseUrlTemp) || !signKey.equals(privateKey)) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            // The log level is read only while building, so a later change to isPrintLog applies
            // after the next rebuild.
            if (LogCenter.getInstance().isPrintLog()) {
                logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            // The pool keeps at most 10 idle connections, each evicted after 5 idle seconds.
            OkHttpClient mClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor)
                    .connectionPool(new ConnectionPool(10, 5, TimeUnit.SECONDS))
                    .build();
            // Converter factories are tried in the order added, so StringConverterFactory gets
            // first chance at each type before Gson; validateEagerly checks every interface method
            // when create runs instead of on first use.
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrlTemp)
                    .client(mClient)
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .validateEagerly(true)
                    .build();
            baseUrl = baseUrlTemp;
            mApiService = mRetrofit.create(LogCenterNetApiService.class);
        }
        return mApiService;
    }

    /**
     * Clears the cache so the next getApiService call builds a fresh client and service.
     */
    public static void setApiServiceEmpty() {
        mApiService = null;
        baseUrl = null;
        signKey = "";
    }

    public static LogCenterNetApiService getApiService() {
        return getApiService(LogCenterConstant.YJ_BASE_URL, "");
    }


    /**
     * @return 日志中心的接口服务
     */
    public static LogCenterNetApiService getLogCenterApiService() {
        return getApiService(LogCenterConstant.ARCEUS_URL, "");
    }


}
