/*
 * Extends the com.tencent.smtt WebView so that every constructor applies one fixed set of settings
 * through init(). These settings turn on JavaScript, file access, DOM storage, app cache,
 * databases and geolocation, and place their storage under the app's cache and files directories.
 * The view also keeps its own title string, which getTitle returns instead of anything from the
 * loaded page. It drops the top system-window inset before the default inset handling runs.
 */
package cn.quaviro.dfchatlib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * WebView的封装
 */
public class DfWebView extends WebView {
    public DfWebView(Context context) {
        super(context);
        this.init();
    }
    /**
     * Holds only what setTitle stored and starts empty, so getTitle returns "" until setTitle is
     * called, whatever page is loaded.
     */
    private String title = ""; // 标题

    @Override
    public String getTitle() {
        return  title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DfWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public DfWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);//设置可以访问文件
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setBuiltInZoomControls(true);//设置支持缩放
        webSetting.setUseWideViewPort(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);//设置启用或禁用DOM缓存
        webSetting.setGeolocationEnabled(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
        webSetting.setSupportZoom(false);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSetting.setCacheMode(-1);

        webSetting.setJavaScriptEnabled(true);

        webSetting.setDefaultTextEncodingName("utf-8");

        webSetting.setDomStorageEnabled(true);

        // The external app directories can be null, for example when external storage is not
        // mounted, so each falls back to its internal counterpart; the getAbsolutePath calls below
        // rely on both being non-null.
        File cacheDir = getContext().getExternalCacheDir();
        File filesDir = getContext().getExternalFilesDir(null);
        if (cacheDir == null) {
            cacheDir = getContext().getCacheDir();
        }
        if( null ==  filesDir) {
            filesDir = getContext().getFilesDir();
        }

        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCachePath(cacheDir.getAbsolutePath());

        webSetting.setDatabaseEnabled(true);
        // The database and geolocation stores share the same files directory, while the app cache
        // goes under the cache directory.
        webSetting.setDatabasePath(filesDir.getAbsolutePath());

        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(filesDir.getAbsolutePath());

        // setMediaPlaybackRequiresUserGesture exists from API 17 on, so only those versions let
        // media start without a user tap.
        if(Build.VERSION.SDK_INT >= 17){
            webSetting.setMediaPlaybackRequiresUserGesture(false);

        }


    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Zeroing the top inset before passing it on keeps the view from being padded down for the
        // status bar, while the other sides are still applied.
        insets.top = 0;
        return super.fitSystemWindows(insets);
    }


}
