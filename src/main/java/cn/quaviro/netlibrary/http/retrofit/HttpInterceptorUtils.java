/*
 * Supplies the two OkHttp interceptors that DfChatHttpCall installs. One logs full request and
 * response bodies only when NetLibApplication.isPrintLog is set. The other adds a "permission"
 * header to every request, carrying device and app details as compact JSON.
 */
package cn.quaviro.netlibrary.http.retrofit;

import cn.quaviro.netlibrary.NetLibApplication;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @Des 处理是否允许打印日志的拦截器，还有认证拦截器
 */
public class HttpInterceptorUtils {

    /**
     * 是否打印日志
     */
    public static Interceptor loggingInterceptor(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();   //打印日志
        // The flag is read once, when the interceptor is created, so changing it later has no
        // effect on clients already built.
        if(NetLibApplication.isPrintLog){
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }else{
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return loggingInterceptor;
    }

    /**
     * 认证拦截器
     */
    public static Interceptor tokenAndPermissionInterceptor(){
        return new Interceptor() {
            @Override public Response intercept(Chain chain) throws IOException {
                // Read from Hawk on every request; a missing key yields "", so oem stays 0 unless
                // the product is one of the two names checked below.
                String product = Hawk.get("product", "");
                int oem = 0;
                if(product != null && (product.equals("oem114") || product.equals("oem114Sunmi"))){  //oem114产品对应oem=1
                    oem = 1;
                }
                // A new HttpPermissionBean per request keeps values such as network state current.
                // addHeader appends, so a permission header set by the caller is kept alongside
                // this one.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("permission", replaceBlank(JSON.toJSONString(new HttpPermissionBean(NetLibApplication.getInstance().getAppContext(),oem))))
                        .build();
                return chain.proceed(request);
            }
        };
    }

    public static String replaceBlank(String str) {
        if(str == null){
            return "";
        }
        // The \s* branch also matches empty strings, which replace to nothing, so the net effect
        // is that every whitespace character is removed. For example {"device":"HUAWEI WAS-AL00"}
        // becomes {"device":"HUAWEIWAS-AL00"}.
        Pattern p = Pattern.compile("\t|\r|\n|\\s*");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }
}
