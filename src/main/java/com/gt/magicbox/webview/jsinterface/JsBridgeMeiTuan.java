/*
 * Exposes a JavaScript-callable handler to a WebView page; both overloads only log the event and
 * value they receive.
 */
package com.gt.magicbox.webview.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.gt.magicbox.utils.commonutil.LogUtils;

public class JsBridgeMeiTuan {

    private Context context;
    private static final String TAG = "DuofenJSBridge";

    public JsBridgeMeiTuan(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void UISDKMessageHandler(String event, String value) {
        LogUtils.d(TAG, "event:"+event+"\nvalue:"+value);

    }

    /**
     * Same log as the String overload, but String.valueOf turns any event object into text.
     */
    @JavascriptInterface
    public void UISDKMessageHandler(Object event, String value) {
        LogUtils.d(TAG, "event:"+String.valueOf(event)+"\nvalue:"+value);
    }

}
