package cn.quaviro.netlibrary.http.retrofit;

import cn.quaviro.netlibrary.NetLibApplication;
import cn.quaviro.netlibrary.http.ApiService;
import cn.quaviro.netlibrary.http.retrofit.converter.string.StringConverterFactory;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The older twin of DfChatHttpCall: one cached {@link ApiService} on the IM base URL, rebuilt when that URL changes.
 */
public class HttpCall {
    private static ApiService apiService;
    private static String baseUrl = "";

    public static ApiService getIMApiService() {
        String url = NetLibApplication.getInstance().IM_BASE_URL();
        if (apiService == null || !baseUrl.equals(url)) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(HttpInterceptorUtils.tokenAndPermissionInterceptor())
                    .addInterceptor(HttpInterceptorUtils.loggingInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
