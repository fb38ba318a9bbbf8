/*
 * Builds Retrofit proxies and caches them in static fields, so callers share one DfChatApiService
 * and one LSApiService until the requested base URL changes, or for DfChatApiService the sign key.
 * Each rebuild makes a fresh OkHttpClient that trusts the platform's default certificates and
 * checks hostnames with a custom verifier. Only the DfChatApiService client adds the permission
 * header. The getters are synchronized on the class, and setApiServiceEmpty drops both caches so
 * the next call rebuilds.
 */
package cn.quaviro.netlibrary.http.retrofit;

import android.text.TextUtils;
import android.util.Log;

import cn.quaviro.netlibrary.NetLibApplication;
import cn.quaviro.netlibrary.http.DfChatApiService;
import cn.quaviro.netlibrary.http.LSApiService;
import cn.quaviro.netlibrary.http.retrofit.converter.string.StringConverterFactory;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DfChatHttpCall {
    /**
     * Filled once when the class loads, so NetLibApplication must already have an instance when
     * this class is first used.
     */
    private static String[] VERIFY_HOST_NAME_ARRAY = {NetLibApplication.getInstance().YJ_BASE_URL};
    private static DfChatApiService mDfChatApiService;
    private static LSApiService lsApiService;
    /**
     * Shared by both builders and replaced on each rebuild, so it holds whichever client was built
     * last.
     */
    private static OkHttpClient okHttpClient;
    private static String baseUrl = "";
    private static String signKey = "";
    private static String lsBaseUrl = "";

    /**
     * A call with the same URL but a different sign key still rebuilds the client and proxy.
     * signKey_des takes part only in this cache check and is stored for the next comparison.
     */
    public static synchronized DfChatApiService getApiService (String host_base_url, String signKey_des){
        // The null test must stay first. After setApiServiceEmpty, baseUrl is null, and the
        // short-circuit keeps equals from being called on it.
        if(mDfChatApiService == null || !baseUrl.equals(host_base_url) || !signKey.equals(signKey_des)) {
            X509TrustManager trustManager = systemTrustManager();
            okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(HttpInterceptorUtils.tokenAndPermissionInterceptor())   //在数据之间做一次处理
                    .addInterceptor(HttpInterceptorUtils.loggingInterceptor())
                    .sslSocketFactory(createSSLSocketFactory(trustManager), trustManager)
                    .hostnameVerifier(hostnameVerifier())
                    .build();

            // Converter factories are tried in the order added, so StringConverterFactory gets
            // first pick of each type and Gson takes the rest. validateEagerly makes create()
            // check every interface method at once, so a bad declaration fails here.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(host_base_url)
                    .client(okHttpClient)
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .validateEagerly(true)
                    .build();
            baseUrl = host_base_url;
            signKey = signKey_des;
            mDfChatApiService = retrofit.create(DfChatApiService.class);
        }
        return mDfChatApiService;
    }

    /**
     * Has its own cache, keyed only by URL. This client uses the shared logging interceptor,
     * and has no read timeout or permission header.
     */
    public static synchronized LSApiService getLSApiService (String host_base_url){
        // Relies on the same null-first order as getApiService, since setApiServiceEmpty also
        // nulls lsBaseUrl.
        if(lsApiService == null || !lsBaseUrl.equals(host_base_url)) {
            X509TrustManager trustManager = systemTrustManager();
            okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(HttpInterceptorUtils.loggingInterceptor())
                    .sslSocketFactory(createSSLSocketFactory(trustManager), trustManager)
                    .hostnameVerifier(hostnameVerifier())
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(host_base_url)
                    .client(okHttpClient)
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .validateEagerly(true)
                    .build();
            lsBaseUrl = host_base_url;
            lsApiService = retrofit.create(LSApiService.class);
        }
        return lsApiService;
    }

    public static synchronized void setApiServiceEmpty(){
        mDfChatApiService = null;
        lsApiService = null;
        baseUrl = null;
        signKey =null;
        lsBaseUrl = null;
    }

    /**
     * Shares the getApiService cache with an empty sign key. Alternating with getApiService()
     * therefore rebuilds on every switch whenever IM_BASE_URL differs from YJ_BASE_URL.
     */
    public static DfChatApiService getIMApiService(){
        return getApiService(NetLibApplication.getInstance().IM_BASE_URL(),"");
    }

    public static DfChatApiService getApiService (){
        return getApiService(NetLibApplication.getInstance().YJ_BASE_URL,"");
    }

    /**
     * The only trust manager is the one passed in, and the null key-manager argument means no
     * client certificate is offered.
     */
    private static SSLSocketFactory createSSLSocketFactory(X509TrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }

        return ssfFactory;
    }

    /**
     * The platform's default trust manager, which validates server certificates against the system trust store.
     */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast selects the init(KeyStore) overload.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when the factory offers no X509TrustManager or the lookup throws, so no client
        // gets built.
        throw new IllegalStateException("No default X509TrustManager");
    }

    private static HostnameVerifier hostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // A null or empty hostname is refused before any other check.
                if (TextUtils.isEmpty(hostname)) {
                    return false;
                }
                Log.i("bingo", "verify: hostname = " + hostname);
                if (Arrays.asList(VERIFY_HOST_NAME_ARRAY).contains(hostname)) {
                    return false;
                }
                // Other hosts fall through to the platform's default HTTPS check of the hostname
                // against the server certificate.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        return hostnameVerifier;
    }
}
