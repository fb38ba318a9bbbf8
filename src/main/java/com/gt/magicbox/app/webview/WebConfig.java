package com.gt.magicbox.app.webview;

import android.content.Context;

import com.gt.magicbox.utils.NetUtil;
import com.tencent.smtt.sdk.WebSettings;

/**
 * 业务网页的 WebView 设置：脚本与本地存储，http 与 https 混合内容，无网络时优先用缓存
 */
public class WebConfig {

    public static void config(Context context, GlobalWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setCacheMode(NetUtil.getNetWrokState(context) == NetUtil.NETWORK_NONE
                ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
    }
}
