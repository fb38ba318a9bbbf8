package com.gt.magicbox.http.retrofit;

import android.text.TextUtils;
import android.util.Log;

import cn.quaviro.netlibrary.http.retrofit.HttpInterceptorUtils;

import com.gt.magicbox.Constant;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.http.ApiService;
import com.gt.magicbox.http.retrofit.converter.string.StringConverterFactory;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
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

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and caches one Retrofit ApiService at a time for whichever backend base URL a caller asks
 * for. All the get*Service helpers call getApiService(baseUrl, signKey, isHttps), which either
 * returns the cached service or builds a new OkHttp client and Retrofit instance, replacing the
 * static mApiService, okHttpClient and baseUrl. On the HTTPS path the client uses TrustAllManager,
 * which runs platform certificate validation. When Constant.ENV is 2, it also compares each server
 * certificate with one bundled in the app assets and cancels the client's calls when none matches.
 * Because this state is static, a call for another URL replaces the client and service seen by
 * every caller.
 */
public class HttpCall {

    private static ApiService mApiService;
    private static OkHttpClient okHttpClient;
    private static String token;
    private static String baseUrl = "";
    private static String signKey = "";

    /**
     * 获取 Retrofit ApiService 对象
     */
    public static ApiService getApiService(String baseUrl, String signKey, boolean isHttps) {
        // Reuses the cached service only when both baseUrl and signKey equal the stored values.
        // Otherwise it rebuilds, so alternating getApiService() and getShopApiService() builds a
        // new client on every switch.
        if (mApiService != null && HttpCall.baseUrl.equals(baseUrl) && HttpCall.signKey.equals(signKey)) return mApiService;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full request and response bodies; NONE logs nothing.
        if (BaseConstant.isPrintLog) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // Allows TLS 1.0 through 1.2 with every cipher suite the platform enables.
        ConnectionSpec tls = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .allEnabledCipherSuites()
                .build();
        // Listing the cleartext spec as well lets the same client reach plain http URLs.
        ConnectionSpec cleartext = new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build();
        // Built before the branch, so on a platform with no X509TrustManager even the plain path
        // throws IllegalStateException here.
        TrustAllManager trustAllManager = new TrustAllManager();
        if (isHttps) {
            // Application interceptors run in the order added, so the log shows the request after
            // the token interceptor has changed it.
            okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(HttpInterceptorUtils.tokenAndPermissionInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .sslSocketFactory(createSSLSocketFactory(trustAllManager), trustAllManager)
                    .hostnameVerifier(hostnameVerifier())
                    .connectionSpecs(Arrays.asList(tls, cleartext))
                    .build();
        } else {
            // Without isHttps the token interceptor and custom socket factory are left out, and
            // TLS trust falls back to the platform default.
            okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .hostnameVerifier(hostnameVerifier())
                    .connectionSpecs(Arrays.asList(tls, cleartext))
                    .build();
        }
        LogUtils.i("=======" + baseUrl);
        // Retrofit asks converter factories in the order added, so any type the string factory
        // accepts never reaches Gson; Gson accepts any type and must stay last. With
        // validateEagerly, create() checks every ApiService method at once, so a bad annotation
        // fails here rather than on first use.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .validateEagerly(true)
                .build();
        // Stored only after the build succeeds; an invalid base URL throws first and leaves the
        // cache key unchanged, although okHttpClient has already been replaced.
        HttpCall.baseUrl = baseUrl;
        mApiService = retrofit.create(ApiService.class);
        return mApiService;
    }

    /**
     * 获取 Retrofit ApiService 对象
     */
    public static ApiService getApiService(String baseUrl, String signKey) {
        // Defaults isHttps to true, so only direct three-argument callers get the plain branch.
        return getApiService(baseUrl, signKey, true);
    }

    /**
     * 获取 Retrofit ApiService 对象
     */
    public static ApiService getApiService() {
        return getApiService(Constant.YJ_BASE_URL, "");
    }

    public static ApiService getApplyService() {
        return getApiService(Constant.APPLY_URL, "");
    }

    public static ApiService getMallOrderApiService() {
        return getApiService(Constant.MALL_ORDER_URL, "");
    }

    public static ApiService getMessApiService() {
        return getApiService(Constant.MESS_URL, "");
    }

    public static ApiService getMessNewApiService() {
        return getApiService(Constant.MESS_URL_NEW, "");
    }

    public static ApiService getShopApiService() {
        return getApiService(Constant.SHOP_APP_URL, "");
    }

    public static ApiService getCommodityInOutApiService() {
        return getApiService(Constant.COMMODITY_IN_OUT_URL, "");
    }

    public static ApiService getCRMApiService() {
        return getApiService(Constant.CRM_URL, "");
    }

    public static ApiService getLogCenterApiService() {
        return getApiService(Constant.ARCEUS_URL, "");
    }
    public static ApiService getMemberApiService() {
        return getApiService(Constant.MEMBER_BASE_URL, "");
    }

    /**
     * The only helper here that passes a caller-supplied sign key rather than an empty string.
     */
    public static ApiService getYjApiServiceWithSign(String signKey) {
        return getApiService(Constant.YJ_BASE_URL, signKey);
    }

    /**
     * 获取 Retrofit ApiService 对象
     */
    public static ApiService getDfApiService() {
        return getApiService(Constant.WXMP_BASE_URL, "");
    }

    /**
     * 获取 Retrofit ApiService 对象
     */
    public static ApiService getAppApiService() {
        return getApiService(Constant.APP_BASE_URL, "");
    }

    /**
     * Returns null if creating or initializing the TLS context throws, because the exception is
     * swallowed.
     */
    private static SSLSocketFactory createSSLSocketFactory(TrustAllManager trustAllManager) {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustAllManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return ssfFactory;
    }

    /**
     * Replaces the cached service without touching baseUrl or okHttpClient, so the injected
     * service is returned to any later call whose URL and key match the last build.
     */
    public static void setmApiService(ApiService apiService) {
        mApiService = apiService;
    }
    /**
     * Rejects an empty hostname. Otherwise it requires that the hostname is not exactly equal to
     * any entry of VERIFY_HOST_NAME_ARRAY and that the platform default verifier accepts the
     * session.
     */
    private static HostnameVerifier hostnameVerifier() {
        return new HostnameVerifier() {

            @Override
            public boolean verify(String hostname, SSLSession session) {
                if (TextUtils.isEmpty(hostname)) {
                    return false;
                }
                Log.i("HttpCall", "verify: hostname = " + hostname);
                return !Arrays.asList(VERIFY_HOST_NAME_ARRAY).contains(hostname)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }

        };
    }

    /**
     * The exclusion list used by the hostname verifier; entries are compared to the hostname by
     * exact string equality.
     */
    private static String[] VERIFY_HOST_NAME_ARRAY = {Constant.YJ_BASE_URL};

    /**
     * Reads and parses the asset on every call, closing the stream automatically; it returns null
     * on a read or parse failure.
     */
    private static X509Certificate serverCert(String fileName) {
        try (InputStream inputStream = new BufferedInputStream(MyApplication.getAppContext().getAssets().open(fileName))) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            return (X509Certificate) cf.generateCertificate(inputStream);
        } catch (IOException | CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory yields no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Delegates client checks and the accepted-issuer list to the platform manager; server checks
     * add the extra comparison below.
     */
    private static class TrustAllManager implements X509TrustManager {
        private final X509TrustManager platformTrustManager = platformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Null or empty chains fail with IllegalArgumentException before any delegation.
            if (chain == null) {
                throw new IllegalArgumentException("X509Certificate is null");
            }
            if (chain.length <= 0) {
                throw new IllegalArgumentException("X509Certificate is empty");
            }
            // Throws on a chain the platform does not trust, so the comparison below only ever
            // sees platform-accepted chains.
            platformTrustManager.checkServerTrusted(chain, authType);
            if (Constant.ENV == 2) {
                boolean pinnedKeyFound = false;
                X509Certificate serverCert = serverCert("duofriend.com_bundle.crt");
                for (X509Certificate x509Certificate : chain) {
                    // Compares the toString forms of the public keys; the first match sets the
                    // flag and stops the loop, so later chain entries are not checked.
                    if (serverCert != null && x509Certificate.getPublicKey().toString().equals(serverCert.getPublicKey().toString())) {

                        pinnedKeyFound = true;
                        Log.e("HttpCall", "checkServerTrusted: " + true);
                        break;
                    }
                    // Each entry before a match must be currently valid;
                    // CertificateExpiredException or CertificateNotYetValidException propagates
                    // and fails the check.
                    x509Certificate.checkValidity();
                    // A failed signature check against the asset key is only logged; it neither
                    // sets the flag nor stops the loop.
                    try {
                        if (serverCert != null) {
                            x509Certificate.verify(serverCert.getPublicKey());
                        } else {
                            Log.e("HttpCall", "checkServerTrusted: x is null");
                        }
                    } catch (Exception e) {
                        Log.e("HttpCall", "checkServerTrusted Exception: " + e);
                    }
                }
                // With no match, including when the asset could not be read, it cancels every
                // queued and running call on the client currently stored in okHttpClient and shows
                // a toast.
                if (!pinnedKeyFound && okHttpClient != null && (Constant.ENV == 0 || Constant.ENV == 2)) {
                    //证书校验失败时取消所有请求
                    okHttpClient.dispatcher().cancelAll();
                    ToastUtil.getInstance().showToast("当前网络证书校验错误.");
                }
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platformTrustManager.getAcceptedIssuers();
        }
    }
}
