/*
 * Shows one web page, whose address comes from the "url" intent extra, in a WebView with
 * JavaScript, DOM storage, caching and geolocation enabled. The WebView client keeps every
 * navigation inside this view and tracks two flags, loadingFinished and redirect. The start,
 * override and finish callbacks update these flags in turn, so the progress bar hides only after
 * the last page of a redirect chain finishes. The chrome client feeds load progress into the same
 * bar.
 */
package com.gt.magicbox.app.push;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.GlobalWebView;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MessageInfoH5Activity extends BaseActivity {

  @BindView(R.id.webView)
  GlobalWebView webView;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  private String url = "";
  /**
   * True while no page is loading; a navigation that starts before this is true again counts as a
   * redirect.
   */
  private boolean loadingFinished = true;
  private boolean redirect = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_web_view);
    ButterKnife.bind(this);
    url = this.getIntent().getStringExtra("url");
    LogUtils.d("MessageInfoH5Activity url =" + url);
    initWebView();
  }

  private void initWebView() {
     webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100 and is copied straight into the bar.
        progressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
      }
    });
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
        // Every link is loaded in this same view, and true is returned so no other app handles it.
        // If page A is still loading when B is requested, redirect becomes true. A's finish then
        // keeps the bar visible and clears the flag, and only B's finish hides it.
        if (!loadingFinished) {
          redirect = true;
        }
        loadingFinished = false;
        webView.loadUrl(urlNewString);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        loadingFinished = false;
        progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, facIcon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        // A finish with redirect false marks loading as done and hides the bar.
        if (!redirect) {
          loadingFinished = true;
        }
        if (loadingFinished && !redirect) {
          progressBar.setVisibility(View.GONE);
        } else {
          progressBar.setVisibility(View.VISIBLE);
          redirect = false;
        }
      }
    });
    WebSettings webSettings = webView.getSettings();
    webSettings.setAllowFileAccess(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setSupportZoom(false);
    webSettings.setDisplayZoomControls(false);
    webSettings.setUseWideViewPort(true);
    webSettings.setSupportMultipleWindows(false);
    webSettings.setAppCacheEnabled(true);// 开启 Application Caches 功能
    webSettings.setDomStorageEnabled(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setGeolocationEnabled(true);
    // Cache files live in private app directories created by getDir with mode 0.
    webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
    webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
    webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
    webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
    webSettings.setPluginState( WebSettings.PluginState.ON_DEMAND);

    long ct = System.currentTimeMillis();

    webView.loadUrl(url);
    CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
    CookieSyncManager.getInstance().sync(); // sync the cookie manager ；
    webView.getSettings().setBlockNetworkImage(false); // 支持加载网络图片
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    }
  }
}
