/*
 * Builds OkHttp POST and GET requests and holds one lazily created shared OkHttpClient that runs
 * them. The signed POST builders serialize the payload with fastjson and sign it through
 * GT_API_Utils with the caller's key. They put the JSON of the resulting SignBean in a "sign"
 * header. makePath and makePostParams produce the path and orderTag pieces that are concatenated
 * onto the URL.
 */
package com.gt.magicbox.utils;

import com.alibaba.fastjson.JSONObject;
import com.gt.api.bean.sign.SignBean;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpUtils {
  /**
   * volatile makes the double-checked lazy initialisation in getInstance publish a fully built
   * client to other threads.
   */
  private static volatile OkHttpClient mOkHttpClient;
  public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  /**
   * The object is wrapped as {"reqdata": object}, and that same wrapper is both signed and posted
   * as the body. If signing throws, the stack trace is printed and signBean stays null, but it is
   * still serialized into the header.
   */
  public static Request setRequest(Object object, String key, String urlPrefix, String urlPath, String orderTag) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("reqdata", object);
    //签名
    SignBean signBean = null;
    try {
      // Encoding to UTF-8 and decoding back gives the same string. The signed text has to match
      // the body serialization made from params below, so both must change together.
      String reqData = new String(JSONObject.toJSONString(params).getBytes("utf-8"),"utf-8");
      signBean = GT_API_Utils.sign(key, reqData);
    } catch (Exception e) {
      e.printStackTrace();
    }

    String URL = urlPrefix + urlPath + orderTag;
    RequestBody body = RequestBody.create(JSON, JSONObject.toJSONString(params));
    Request request = new Request.Builder()
            .url(URL).addHeader("sign",JSONObject.toJSONString(signBean))
            .post(body)
            .build();
    return request;
  }

  /**
   * @param sign sign
   * @param key  key
   * @param urlPrefix urlPrefix
   * @param urlPath urlpath
   * @param orderTag orderTag
   * @return request
   */
  public static Request setRequest(SortedMap<String, Object> sign, String key, String urlPrefix, String urlPath, String orderTag) {
    //签名
    SignBean signBean = GT_API_Utils.createSign(key, sign);
    // Unlike the reqdata overloads, the sorted map is signed with createSign and sent as the body
    // directly, with no wrapper.
    String URL = urlPrefix + urlPath + orderTag;
    RequestBody body = RequestBody.create(JSON, JSONObject.toJSONString(sign));
    Request request = new Request.Builder()
            .url(URL).addHeader("sign",JSONObject.toJSONString(signBean))
            .post(body)
            .build();
    return request;
  }

  /**
   * @param object object
   * @param key key
   * @param url url
   * @param path path
   * @param orderTag orderTag
   * @return request
   */
  public static Request setRequest(HashMap object, String key, String url, String path, String orderTag) {
    HashMap<String,Object> param = new HashMap<>();
    param.put("reqdata",object);
    //签名
    SignBean signBean = null;
    try {
      String reqData = new String(JSONObject.toJSONString(param).getBytes("utf-8"),"utf-8");
      signBean = GT_API_Utils.sign(key,reqData);
    } catch (Exception e) {
      e.printStackTrace();
    }

    String URL = url + path + orderTag;

    RequestBody body = RequestBody.create(JSON, JSONObject.toJSONString(param));
    Request request = new Request.Builder()
            .url(URL).addHeader("sign",JSONObject.toJSONString(signBean))
            .post(body)
            .build();

    return request;

  }

  /**
   * This variant is unsigned: it adds no sign header and posts the map as the body without a
   * reqdata wrapper.
   */
  public static Request setRequest(HashMap object, String url, String path, String orderTag) {
    RequestBody body = RequestBody.create(JSON, JSONObject.toJSONString(object));
    Request request = new Request.Builder()
            .url(url + path + orderTag)
            .post(body)
            .build();

    return request;

  }

  /**
   * Keys and values are URL-encoded as UTF-8 and joined with & in HashMap iteration order, so the
   * parameter order is not fixed.
   */
  public static Request setGetRequest(String url, String path, HashMap<String, String> params) {
    StringBuilder tempParams = new StringBuilder();
    int pos = 0;
    for (String key : params.keySet()) {
      if (pos > 0) {
        tempParams.append("&");
      }
      try {
        tempParams.append(String.format("%s=%s", URLEncoder.encode(key, "utf-8"), URLEncoder.encode(params.get(key), "utf-8")));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      pos++;
    }
    String requestUrl = String.format("%s/%s?%s", url, path, tempParams.toString());
    requestUrl = url+"/"+path + "?" + tempParams.toString() ;
    LogUtils.d("asdsadsa", "requestUrl =" + requestUrl);

    Request request = new Request.Builder()
            .url(requestUrl)
            .get()
            .build();

    return request;

  }

  public static OkHttpClient getInstance() {
    // The second null check inside the lock stops two threads that both saw null from building two
    // clients.
    if (mOkHttpClient == null) {
      synchronized (OkHttpClient.class) {
        if (mOkHttpClient == null) {
          HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
          // Request and response bodies are logged only when BaseConstant.isPrintLog is set.
          if (BaseConstant.isPrintLog) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
          } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
          }
          mOkHttpClient = new OkHttpClient.Builder()
                  .connectTimeout(10, TimeUnit.SECONDS)
                  .readTimeout(10, TimeUnit.SECONDS)
                  .addInterceptor(logging)
                  .build();
        }
      }
    }
    return mOkHttpClient;
  }

  /**
   * Neither name nor value is URL-encoded. ("id", "7", true) gives "?id=7", and ("n", "x", false)
   * gives "&n=x".
   */
  public static String makePostParams(String param, String value, boolean isFirtParam) {
    StringBuilder params = new StringBuilder();
    if (isFirtParam) {
      params.append("?");
    } else {
      params.append("&");
    }
    return params.append(param).append("=").append(value).toString();
  }

  /**
   *
   * @param path 调用的方法
   * @return 方法
   */
  public static String makePath(String path) {
    // makePath("order") gives "/order", ready for direct concatenation in setRequest.
    return "/" + path;
  }

}
