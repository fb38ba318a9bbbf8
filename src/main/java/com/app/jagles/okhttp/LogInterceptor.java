package com.app.jagles.okhttp;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request of the camera module's HTTP client and the status it got. */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "JAOkHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Log.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(TAG, response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
