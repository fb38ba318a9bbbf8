/*
 * Connects the browser engine's chrome events to the app. Page title and load progress go to an
 * optional listener. File-chooser requests store the page's callback on the shared WebCameraHelper
 * and open its option list for the held Activity. Popup windows are caught by a hidden WebView
 * whose navigation is opened in an app screen instead.
 */
package cn.quaviro.dfchatlib.util.web;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.web.impl.OnWebReceivedTitleListener;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebChromeClientHelper extends WebChromeClient {

    /**
     * Hosts the chooser list and starts jumps. When it is null, popup URLs are not opened.
     */
    private Activity activity;
    private OnWebReceivedTitleListener webReceivedTitleListener;

    public WebChromeClientHelper(Activity act, OnWebReceivedTitleListener webReceivedTitleListener) {
        this.activity = act;
        this.webReceivedTitleListener = webReceivedTitleListener;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (webReceivedTitleListener != null) {
            webReceivedTitleListener.onTitle(title);
        }
    }

    /**
     * The single-Uri chooser entry points each store the callback and show the same options. They
     * ignore the accept type and capture hints.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        WebCameraHelper.getInstance().mUploadMessage = uploadMsg;
        WebCameraHelper.getInstance().showOptions(activity);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        WebCameraHelper.getInstance().mUploadMessage = valueCallback;
        WebCameraHelper.getInstance().showOptions(activity);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        WebCameraHelper.getInstance().mUploadMessage = uploadMsg;
        WebCameraHelper.getInstance().showOptions(activity);
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        // Returning true tells the engine the app will answer uploadMsg. WebCameraHelper does this
        // on cancel or on the forwarded activity result.
        WebCameraHelper.getInstance().mUploadCallbackAboveL = uploadMsg;
        WebCameraHelper.getInstance().showOptions(activity);
        return true;
    }

    @Override
    public boolean onCreateWindow(final WebView parentView, boolean isDialog, boolean isUserGesture, Message msg) {
        LogUtils.d("onCreateWindow isDialog = " + isDialog);
        if (parentView == null) {
            LogUtils.e("onCreateWindow is null");
            return false;
        }
        // This WebView is never displayed. Its client intercepts every load and returns true, so
        // it only serves to learn the URL the page tried to open.
        WebView sub = new WebView(parentView.getContext());
        sub.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("onCreateWindow is shouldOverrideUrlLoading url = " + url);
                if (url == null) {
                    return true;
                }
                // Opens the URL only when the parent has a URL and the new one differs. For
                // example, a parent on page A opening page B jumps, while opening page A again is
                // dropped.
                if (activity != null && !TextUtils.isEmpty(parentView.getUrl()) && !url.equals(parentView.getUrl())) {
                    JumpHelper.toDfChatMoment(activity, url);
                }
                return true;
            }
        });
        // msg.obj carries the transport. Setting the sub view on it and sending the message hands
        // that view to the engine as the new window.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) msg.obj;
        transport.setWebView(sub);
        msg.sendToTarget();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webReceivedTitleListener != null) {
            webReceivedTitleListener.onProgressChanged(newProgress);
        }
    }
}
