/*
 * Lazily builds one OkHttpClient for the whole process, with 10-second connect, read and write
 * timeouts and a LogInterceptor. Both getClient overloads share mClient, so the first call fixes
 * the setup: if the plain overload runs first, a later call with a certificate name returns that
 * client without the custom socket factory.
 */
package com.app.jagles.okhttp;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class JAOkHttpClient
{
    public static final String SSL_NAME = "server_cert.pem";
    private static OkHttpClient mClient;

    public static synchronized OkHttpClient getClient()
    {

        if (mClient == null)
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS);
            builder.addInterceptor(new LogInterceptor());
            mClient = builder.build();
        }

        return mClient;
    }

    public static synchronized OkHttpClient getClient(final Context context, final String sslName)
    {

        if (mClient == null)
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS);
            Object[] objects = BaseSSLManager.getSSLSocketFactory(context, sslName);

            // A null result keeps OkHttp's default TLS setup; otherwise slot 0 must be the socket
            // factory and slot 1 the trust manager.
            if (objects != null)
                builder.sslSocketFactory((SSLSocketFactory) objects[0], (X509TrustManager) objects[1]);

            builder.addInterceptor(new LogInterceptor());
            mClient = builder.build();
        }

        return mClient;
    }

}
