// Stand-in for the Allinpay uSDK (com.allinpay.usdk) BaseData: the key/value fields of a request to, or a response from, the payment app.
package com.allinpay.usdk.core.data;

import java.io.Serializable;
import java.util.HashMap;

public class BaseData implements Serializable {
    public static final String TRANSTYPE_LOAD_MKEY = "TRANSTYPE_LOAD_MKEY";
    private final HashMap<String, String> map = new HashMap<>();

    public void putValue(String key, String value) {
        map.put(key, value);
    }

    public String getValue(String key) {
        return map.get(key);
    }

    public HashMap<String, String> getMap() {
        return map;
    }
}
