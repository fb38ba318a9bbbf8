/*
 * Builds request signatures from a key plus a millisecond timestamp and a random five-digit nonce.
 * The signature is made either over one concatenated string or over a sorted parameter map, and
 * the map signature can be returned as JSON.
 */
package com.gt.electronic_scale.utils;

import com.google.gson.Gson;
import com.gt.api.bean.sign.SignBean;
import com.gt.api.util.KeysUtil;
import com.gt.api.util.sign.SignUtils;

import java.util.SortedMap;

public class GT_API_Utils {
    private GT_API_Utils() {
    }

    public static SignBean sign(String preKey, String endKey) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Math.random() lies in [0,1), so the result runs from 10000 up to 99999 and always has
        // five digits.
        String nonce = String.valueOf((int) ((Math.random() * 9.0D + 1.0D) * 10000.0D));
        String joinKey = preKey + timestamp + nonce + endKey;

        String sign = KeysUtil.getEncString(joinKey);
        SignBean signBean = new SignBean(sign, timestamp, nonce);
        return signBean;
    }

    public static SignBean createSign(String preKey, SortedMap<String, Object> packageParams) {
        SignBean signBean = SignUtils.signMap(preKey, packageParams, String.valueOf(System.currentTimeMillis()),
                String.valueOf((int) ((Math.random() * 9.0D + 1.0D) * 10000.0D)));
        return signBean;
    }


    /**
     * 微信小程序 prekey
     */
    public static String getWXMP_SIGN_KEYSign(SortedMap packageParams) {
        String sign = null;
        // Stays null, and is returned as null, if signing or the Gson conversion throws any
        // exception, including a runtime one.
        try {
            SignBean signBean = GT_API_Utils.createSign("YOUR_SIGN_KEY", packageParams);
            sign = new Gson().toJson(signBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }
}
