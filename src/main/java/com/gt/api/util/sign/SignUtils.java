package com.gt.api.util.sign;

import com.gt.api.bean.sign.SignBean;
import com.gt.api.util.KeysUtil;
import com.gt.api.util.MD5Utils;

import java.util.Map;
import java.util.SortedMap;

/**
 * Request signatures. sign: the key, timestamp, random number and data encrypted with KeysUtil.
 * signMap: the MD5 of the non-empty parameters in key order, then the timestamp, random number and
 * key ("a=1&b=2&timeStamp=..&randNum=..&key=..").
 */
public class SignUtils {

    public static SignBean sign(String signKey, String data) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String randNum = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
        String sign = KeysUtil.getEncString(signKey + timeStamp + randNum + (data == null ? "" : data));
        return new SignBean(sign, timeStamp, randNum);
    }

    public static SignBean signMap(String signKey, SortedMap<String, ?> parameters, String timeStamp, String randNum) {
        StringBuilder sb = new StringBuilder();
        if (parameters != null) {
            for (Map.Entry<String, ?> entry : parameters.entrySet()) {
                Object value = entry.getValue();
                if (value != null && !"".equals(value)) {
                    sb.append(entry.getKey()).append("=").append(value).append("&");
                }
            }
        }
        sb.append("timeStamp=").append(timeStamp).append("&randNum=").append(randNum).append("&key=").append(signKey);
        return new SignBean(MD5Utils.getMD5SM(sb.toString()), timeStamp, randNum);
    }
}
