/*
 * Builds request signatures. Each entry point stamps the call with the current millisecond time
 * and a random five-digit nonce. It then either hands the key and data to the gt.api library or,
 * for sorted parameter maps, signs locally with an MD5 over the ordered key=value pairs plus the
 * key. The get...Sign helpers wrap a signer and return the resulting SignBean serialized as a JSON
 * string, or null when signing throws.
 */
package com.gt.magicbox.utils;

import com.alibaba.fastjson.JSONObject;
import com.gt.api.bean.sign.SignBean;
import com.gt.api.util.KeysUtil;
import com.gt.api.util.MD5Utils;
import com.gt.api.util.sign.SignUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * @描述 API 工具
 */

public class GT_API_Utils {

    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    private GT_API_Utils() {
    }

    /**
     * nextInt(90000) gives 0 to 89999, so the nonce ranges from 10000 to 99999 and always has five
     * digits.
     */
    private static int newNonce() {
        return 10000 + NONCE_RANDOM.nextInt(90000);
    }

    public static SignBean sign(String signKey, String data) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis());
        int nonce = newNonce();
        // Key, timestamp, nonce and payload are concatenated in that order before encoding, and
        // the same timestamp and nonce are stored in the returned bean next to the result.
        String signData = KeysUtil.getEncString(signKey + timestamp + nonce
                + data);
        SignBean bean = new SignBean(signData, timestamp, String.valueOf(nonce));
        return bean;
    }

    /**
     * 联盟营销用：<p>生成签名</p>
     *
     * @param signKey    签名密钥
     * @param parameters 参与签名的参数
     * @return 签名信息
     */
    public static SignBean createSign(String signKey, SortedMap<String, Object> parameters) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        LogUtils.d("System.currentTimeMillis()=" + System.currentTimeMillis() + "  timeStamp=" + timeStamp);
        int nonce = newNonce();
        // appCreateSign throws NullPointerException when the map is empty or the key is blank; the
        // JSON wrappers below catch it and return null.
        return appSignMap(signKey, parameters, timeStamp, String.valueOf(nonce));
    }

    //获取联盟营销的签名
    public static String getAllianceSign(SortedMap parm) {
        String signJson = null;
        try {
            // Uses a fixed key; any exception leaves signJson null, which is logged and returned
            // to the caller.
            signJson = JSONObject.toJSONString(GT_API_Utils.createSign("YOUR_ALLIANCE_SIGN_KEY", parm));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("AllianceSign:", signJson);
        return signJson;
    }

    //获取宜家用的签名
    public static String getYiJIanSign(SortedMap parm) {
        String signJson = null;
        try {
            signJson = JSONObject.toJSONString(GT_API_Utils.createSign("YOUR_YIJIAN_SIGN_KEY", parm));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("AllianceSign:", signJson);
        return signJson;
    }

    //获取默认签名，其他签名
    public static String getSign(String signKey, SortedMap parm) {
        String signJson = null;
        try {
            signJson = JSONObject.toJSONString(GT_API_Utils.createSign(signKey, parm));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("AllianceSign:", signJson);
        return signJson;

    }

    //获取默认签名，其他签名
    public static String getNullArySign(String signKey) {
        String signJson = null;
        try {
            // Passes a null parameter set to the library signer and serializes its result, or
            // returns null if it throws.
            signJson = JSONObject.toJSONString(SignUtils.sign(signKey, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("Sign:", signJson);
        return signJson;

    }

    public static SignBean signMap(String signKey,
                                   SortedMap<String, ?> parameters) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        int nonce = newNonce();
        SignBean signBean = null;
        try {
            // Unlike createSign, the library computes the signature here; a thrown exception is
            // swallowed, a toast reports the empty result and null is returned.
            signBean = SignUtils.signMap(signKey, parameters, timeStamp,
                    String.valueOf(nonce));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (signBean == null) {
            ToastUtil.getInstance().showNewShort("签名信息为空");
        }
        return signBean;
    }

    public static SignBean appSignMap(String signKey,
                                      SortedMap<String, ?> parameters, String timeStamp, String nonce) {
        SignBean signBean = null;
        String signStr = appCreateSign(parameters, signKey);
        signBean = new SignBean(signStr, timeStamp, nonce);
        return signBean;
    }

    /**
     * 按参数顺序拼接非空参数并追加 key，取 MD5 作为签名
     */
    private static String appCreateSign(SortedMap<String, ?> parameters, String signKey) {
        // A null or empty map and a blank key are both rejected before any string is built or
        // hashed.
        if (MapUtils.isEmpty(parameters)) {
            throw new NullPointerException("parameters is null");
        }
        if (StringUtils.isBlank(signKey)) {
            throw new NullPointerException("signKey is null");
        }

        StringBuilder sb = new StringBuilder();
        Set es = parameters.entrySet();
        Iterator it = es.iterator();
        // Entries come out in the sorted map's key order, so the same parameters always give the
        // same string; null and empty-string values are skipped, e.g. {a=1, b="", c=3} with key K
        // builds "a=1&c=3&key=K".
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (null != v && !"".equals(v)) {
                sb.append(k).append("=").append(v).append("&");
            }
        }
        LogUtils.d("预签名加密字符串：{}", sb);
        // The key goes last, right after the trailing & of the final pair, and the whole string is
        // what gets hashed.
        sb.append("key=").append(signKey);

        return MD5Utils.getMD5SM(sb.toString());
    }
}
