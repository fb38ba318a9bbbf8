/*
 * Builds request signatures: every signer pairs the current millisecond timestamp with a random
 * five-digit nonce and passes them, with a key and parameters, to the library's signing utilities.
 * busIdMap and foodShopIdMap build sorted parameter maps from values stored through HawkUtil. The
 * get*Sign methods sign those maps under a fixed key and serialize the bean to a JSON string with
 * fastjson. The string variants swallow failures and return null, while signMap returns the bean
 * itself and shows a toast when it is null.
 */
package com.gt.printer.utils;

import com.alibaba.fastjson.JSONObject;
import com.gt.api.bean.sign.SignBean;
import com.gt.api.util.KeysUtil;
import com.gt.api.util.sign.SignUtils;

import java.util.SortedMap;
import java.util.TreeMap;

public class GT_API_Utils {

    private GT_API_Utils() {
    }

    /**
     * 生成签名
     *
     * @param begin   前签名
     * @param abandon 后签名
     */
    public static SignBean sign(String begin, String abandon) throws Exception
    {
        String stamp = String.valueOf(System.currentTimeMillis());
        // The nonce is (r*9+1)*10000 truncated, with r in [0,1), so it always lies between 10000
        // and 99999; r = 0.5 gives 55000.
        String nonce = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
        // Parts are joined with no separator as begin, stamp, nonce, abandon; changing the order
        // changes the signature.
        String signature = KeysUtil.getEncString(begin + stamp + nonce + abandon);
        return new SignBean(signature, stamp, nonce);
    }

    public static SignBean createSign(String signKey, SortedMap<String, Object> parameter) {
        String stamp = String.valueOf(System.currentTimeMillis());
        String nonce = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
        SignBean signBean;
        // Nothing here catches a failure from the library, unlike signMap below, so it reaches the
        // caller.
        signBean = SignUtils.signMap(signKey, parameter, stamp, nonce);
        return signBean;
    }

    public static TreeMap<String, Object> busIdMap() {
        TreeMap<String, Object> parameter = new TreeMap<>();
        // HawkUtil yields 0 when busId was never stored, so the map then carries 0 rather than
        // being empty.
        parameter.put("busId", HawkUtil.getHawkData("busId"));
        return parameter;
    }

    public static TreeMap<String, Object> foodShopIdMap() {
        TreeMap<String, Object> parameter = new TreeMap<>();
        // The stored foodShopId is sent under the key resId.
        parameter.put("resId", HawkUtil.getHawkData("foodShopId"));
        return parameter;
    }

    public static String getFoodSign(SortedMap foodShopIdMap) {
        String createSign = null;
        try {
            SignBean foodShopSign = createSign("YOUR_FOOD_SIGN_KEY", foodShopIdMap);//获取签名
            // On any failure createSign stays null, so both the log line and the return value are
            // null.
            createSign = JSONObject.toJSONString(foodShopSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("Sign:", createSign);
        return createSign;
    }

    public static String getFoodSign() {
        String createSign = null;
        try {
            // Passes null in place of a parameter map, for requests that carry no signed fields.
            SignBean foodShopSign = SignUtils.sign("YOUR_FOOD_SIGN_KEY", null);//获取签名
            createSign = JSONObject.toJSONString(foodShopSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("Sign:", createSign);
        return createSign;
    }

    public static String getAllianceSign(SortedMap foodShopIdMap) {
        String createSign = null;
        try {
            SignBean allianceSign = createSign("YOUR_ALLIANCE_SIGN_KEY", foodShopIdMap);//获取签名
            createSign = JSONObject.toJSONString(allianceSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("AllianceSign:", createSign);
        return createSign;
    }

    public static String getYiJIanSign(SortedMap foodShopIdMap) {
        String createSign = null;
        try {
            // Same flow as getAllianceSign but under the businessSignKey key; its log line uses
            // the AllianceSign tag.
            SignBean yijianSign = createSign("businessSignKey", foodShopIdMap);//获取签名
            createSign = JSONObject.toJSONString(yijianSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("AllianceSign:", createSign);
        return createSign;
    }

    /**
     * 生成sign
     * @param signKey
     * @param parameter
     * @return
     */
    public static SignBean signMap(String signKey,SortedMap<String,?> parameter){
        String stamp = String.valueOf(System.currentTimeMillis());
        String nonce = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
        SignBean signBean = null;
        try {
            signBean = SignUtils.signMap(signKey,parameter, stamp, nonce);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null bean means signing threw; the user sees a toast and the caller still receives
        // null, so it must check before use.
        if(signBean == null){
            ToastUtil.getInstance().showNewShort("签名信息为空");
        }
        return signBean;
    }

    public static String getPrinterSign(SortedMap foodShopIdMap) {
        String createSign = null;
        try {
            // Printer requests follow the same path with their own key, giving a JSON string or
            // null.
            SignBean allianceSign = createSign("YOUR_PRINTER_SIGN_KEY", foodShopIdMap);//获取签名
            createSign = JSONObject.toJSONString(allianceSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("AllianceSign:", createSign);
        return createSign;
    }
}
