/*
 * Sends every WebView file-chooser request, on old or new entry points, to the shared
 * WebCameraHelper: it stores the WebView's callback there and then shows the camera/album options.
 */
package cn.quaviro.dfchatlib.util;

import android.app.Activity;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebChromeClientHelper extends WebChromeClient {
    /**
     * Used as the parent of the popup and as the activity that starts camera and gallery, so this
     * activity must forward onActivityResult to WebCameraHelper.
     */
    private Activity activity;

    public WebChromeClientHelper(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * acceptType and capture are ignored in every overload, so the same image options always
     * appear.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        WebCameraHelper.getInstance().mUploadMessage = uploadMsg;
        WebCameraHelper.getInstance().showOptions(activity);
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        WebCameraHelper.getInstance().mUploadMessage = uploadMsg;
        WebCameraHelper.getInstance().showOptions(activity);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        WebCameraHelper.getInstance().mUploadMessage = uploadMsg;
        WebCameraHelper.getInstance().showOptions(activity);
    }

    /**
     * Returning true tells the WebView that the app will answer filePathCallback itself;
     * fileChooserParams is not consulted.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        WebCameraHelper.getInstance().mUploadCallbackAboveL = filePathCallback;
        WebCameraHelper.getInstance().showOptions(activity);
        return true;
    }

}
