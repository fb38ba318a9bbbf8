package com.gt.electronic_scale.http;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One cached {@link ApiService} on {@link ElectronicScaleConstant#BASE_URL}.
 */
public class HttpCall {
    private static ApiService apiService;
    private static String apiBaseUrl;

    public static synchronized ApiService getApiService() {
        String baseUrl = ElectronicScaleConstant.BASE_URL;
        if (apiService == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build();
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiBaseUrl = baseUrl;
        }
        return apiService;
    }
}
