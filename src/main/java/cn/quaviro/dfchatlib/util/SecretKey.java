/*
 * Produces request signatures by passing sorted parameters, a millisecond timestamp and a random
 * nonce to SignUtils.signMap, then serializes the resulting SignBean to JSON. It also reads a
 * device identifier through BaseDeviceInfo.
 */
package cn.quaviro.dfchatlib.util;

import cn.quaviro.dfchatlib.app.DfChatLibApp;

import com.alibaba.fastjson.JSONObject;
import com.gt.api.bean.sign.SignBean;
import com.gt.api.util.sign.SignUtils;
import com.gt.baselib.utils.BaseDeviceInfo;

import java.util.SortedMap;

public class SecretKey {
    /**
     * 获取签名
     *
     * @param map
     * @return
     */
    public static String getSign(SortedMap map) {
        // Any exception is printed and turned into a null return, so callers must handle null.
        try {
            return JSONObject.toJSONString(createSign("YOUR_SIGN_KEY", map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成签名
     *
     * @param key
     * @param parameters
     * @return
     */
    private static SignBean createSign(String key, SortedMap<String, Object> parameters) {

        // The nonce (Math.random()*9+1)*10000 is truncated to an int between 10000 and 99999; for
        // example, 0.5 gives 55000.
        return SignUtils.signMap(key, parameters,String.valueOf(System.currentTimeMillis()), String.valueOf((int)((Math.random()*9+1)*10000)));
    }

    /**
     * 获取设备唯一标识
     * @return
     */
    public static String getDeviceUniqueID() {
        return BaseDeviceInfo.getDeviceUniqueID(DfChatLibApp.getInstance().getAppContext());
    }
}
