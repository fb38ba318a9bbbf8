/*
 * Builds request signatures for several backends. Each getter picks a signing key from HttpConfig,
 * adds the current millisecond time and a five-digit random nonce, passes them to the SignUtils
 * library and returns the resulting SignBean as fastjson JSON. Failures are printed and logged,
 * and the caller gets null rather than an exception.
 */
package com.gt.lookstore.utils;

import com.alibaba.fastjson.JSONObject;
import com.gt.api.bean.sign.SignBean;
import com.gt.api.util.KeysUtil;
import com.gt.api.util.sign.SignUtils;
import com.gt.baselib.utils.LogUtils;

import java.util.SortedMap;

public class GT_API_Utils {
    private GT_API_Utils() {
    }


    /**
     * Unlike the other helpers, this joins prefix, timestamp, nonce and postfix into one string in
     * that order and encodes it with KeysUtil.getEncString; exceptions reach the caller.
     */
    public static SignBean sign(String prefix, String postfix) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Maps Math.random() in [0,1) to [10000,100000) before truncation, so the nonce always has
        // five digits; for example 0.5 gives (4.5+1)*10000 = 55000.
        String random = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
        String source = prefix + timestamp + random + postfix;
        String sign = KeysUtil.getEncString(source);
        SignBean signBean = new SignBean(sign, timestamp, random);
        return signBean;
    }

    /**
     * 校验id和key
     */
    public static SignBean createSign(String key, SortedMap<String, Object> params) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String noncestr = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
        // createSign handles no errors itself, so the key-specific getters below wrap it in
        // try/catch.
        SignBean signBean = SignUtils.signMap(key, params, timestamp, noncestr);
        return signBean;
    }

    public static String getFoodSign(SortedMap params) {
        String sign = null;
        try {
            SignBean signBean = createSign(HttpConfig.FOOD_SIGN_KEY, params);
            sign = JSONObject.toJSONString(signBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("Sign:", sign);
        return sign;
    }

    public static String getFoodSign() {
        String sign = null;
        try {
            // With no parameters, null is passed to SignUtils.sign in place of a map.
            SignBean signBean = SignUtils.sign(HttpConfig.FOOD_SIGN_KEY, null);
            sign = JSONObject.toJSONString(signBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("Sign:", sign);
        return sign;
    }


    public static String getAllianceSign(SortedMap params) {
        String allianceSign = null;
        try {
            SignBean signBean = createSign(HttpConfig.UNION_SIGN_KEY, params);
            allianceSign = JSONObject.toJSONString(signBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("AllianceSign:", allianceSign);
        return allianceSign;
    }

    public static String getYiJIanSign(SortedMap params) {
        String allianceSign = null;
        try {
            SignBean signBean = createSign(HttpConfig.YJ_SIGN_NAME, params);
            allianceSign = JSONObject.toJSONString(signBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("AllianceSign:", allianceSign);
        return allianceSign;
    }


    /**
     * Uses the same timestamp and nonce scheme as createSign, but returns the SignBean itself and
     * shows a toast when signing fails or yields null.
     */
    public static SignBean signMap(String id_key, SortedMap<String, ?> params) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String noncestr = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
        SignBean signbean = null;
        try {
            signbean = SignUtils.signMap(id_key, params, timestamp, noncestr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (signbean == null) {
            ToastUtil.getInstance().showNewShort( "签名信息为空");
        }
        return signbean;
    }

    /**
     * 打印机验证参数
     */
    public static String getPrinterSign(SortedMap params) {
        String allianceSign = null;
        try {
            SignBean signBean = createSign(HttpConfig.PRINTER_SIGN_NAME, params);
            allianceSign = JSONObject.toJSONString(signBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("AllianceSign:", allianceSign);
        return allianceSign;
    }

}
