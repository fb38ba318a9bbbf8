package com.gt.magicbox.app.webview;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.scan.OpsTestSupport;

import org.robolectric.Robolectric;

import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** A business module's H5 page in AppWebActivity, as the workbench opens it, and what the app hands back to it. */
public final class H5TestPage {
    private H5TestPage() {
    }

    /** Opens a module page; each test uses a name of its own, since the app keeps a module's web view for reuse. */
    public static AppWebActivity open(String name) {
        OpsTestSupport.signIn();
        AppErpListBean module = new AppErpListBean();
        module.setName(name);
        module.setErpModel("55");
        module.setThemeColor("#1E7BEB");
        Intent intent = new Intent().putExtra("AppErpListBean", module).putExtra("url", BackendServer.start().url() + "h5/erp/55/1");
        return Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();
    }

    /** The dfAndroidApp object the page calls. */
    public static H5JsBridge bridge(AppWebActivity page) {
        return (H5JsBridge) shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("dfAndroidApp");
    }

    /** The last address or script the app loaded into the page. */
    public static String lastLoaded(AppWebActivity page) {
        return shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /** The first web view in this view's tree, or null. */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
