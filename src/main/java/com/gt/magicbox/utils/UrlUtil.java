package com.gt.magicbox.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 拆分网址：问号前的地址与参数表
 */
public class UrlUtil {

    public static class UrlEntity {
        /**
         * 问号前的地址
         */
        public String baseUrl;
        /**
         * 参数，没有参数时为 null
         */
        public Map<String, String> params;
    }

    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        if (url == null) {
            return entity;
        }
        url = url.trim();
        if (url.isEmpty()) {
            return entity;
        }
        String[] urlParts = url.split("\\?", 2);
        entity.baseUrl = urlParts[0];
        if (urlParts.length == 1) {
            return entity;
        }
        entity.params = new HashMap<>();
        for (String param : urlParts[1].split("&")) {
            String[] keyValue = param.split("=", 2);
            if (keyValue[0].isEmpty()) {
                continue;
            }
            entity.params.put(keyValue[0], keyValue.length == 2 ? keyValue[1] : "");
        }
        return entity;
    }
}
