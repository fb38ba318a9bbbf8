// Stand-in for UMeng share (com.umeng.umsdk:share-core) PlatformConfig: keeps the platform keys and file providers the app registers.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("qq", new String[]{appId, appKey});
    }

    public static void setWXFileProvider(String authority) {
        CONFIGS.put("weixin.fileprovider", new String[]{authority});
    }

    public static void setQQFileProvider(String authority) {
        CONFIGS.put("qq.fileprovider", new String[]{authority});
    }

    public static String[] getConfig(String name) {
        return CONFIGS.get(name);
    }
}
