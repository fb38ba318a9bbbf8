/*
 * Provides a WebView subclass from the SDK's web engine that keeps every link navigation inside
 * itself and applies one fixed set of settings when constructed. Both constructors install the
 * same client and then run the settings routine. That routine turns on JavaScript, file access,
 * DOM storage, app cache, database and geolocation storage, and media autoplay without a user
 * gesture. Storage paths prefer the app's external cache and files directories and fall back to
 * the internal ones.
 */
package com.gt.magicbox.app.webview.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public class X5WebView extends WebView {
    /**
     * Loading the URL in the given view and returning true keeps link clicks in this view instead
     * of passing them to the system.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }
    };

    public X5WebView(Context context) {
        super(context);
        this.setWebViewClient(client);
        initWebViewSettings();
        // Only this constructor sets a background colour, so instances inflated from layout XML
        // through the two-argument constructor keep the default background.
        setBackgroundColor(85621);
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setWebViewClient(client);
        initWebViewSettings();
    }

    /**
     * 初始化配置
     */
    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
        webSetting.setSupportZoom(false);
        // Long.MAX_VALUE leaves the app cache with no practical size cap.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(-1);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);
        // Both getters return null when external storage is not available, which is why each
        // result is checked below.
        File tencentX5DbFile = getContext().getExternalCacheDir();
        File vbrowserDbFile = getContext().getExternalFilesDir(null);
        if (tencentX5DbFile == null ) {
            tencentX5DbFile = getContext().getCacheDir();
        }
        if ( vbrowserDbFile== null) {
            vbrowserDbFile = getContext().getFilesDir();
        }
        //启用应用缓存
        webSetting.setAppCacheEnabled(true);
        // The app cache lives under the cache directory, while the database and geolocation data
        // below share the files directory.
        webSetting.setAppCachePath(tencentX5DbFile.getAbsolutePath());
        //启用数据库
        webSetting.setDatabaseEnabled(true);
        webSetting.setDatabasePath(vbrowserDbFile.getAbsolutePath());
        //启用地理定位
        webSetting.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSetting.setGeolocationDatabasePath(vbrowserDbFile.getAbsolutePath());
        //允许媒体无需用户手势自动播放
        webSetting.setMediaPlaybackRequiresUserGesture(false);
    }

}
