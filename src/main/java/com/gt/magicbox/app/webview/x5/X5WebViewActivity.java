/*
 * Serves as a base activity for screens that host an X5WebView, and owns three pieces of shared
 * state. The first is the pair of file-chooser callbacks, which onActivityResult answers and then
 * clears. The second is a pending permission Runnable, which runs once when a result with ReqCode
 * arrives. The third is a loading dialog that can be shown or dismissed from any thread. The
 * dialog is created in onCreate, so the show methods return early before that. A main-looper
 * handler closes the dialog after 30 seconds, and onDestroy cancels that timer and dismisses the
 * dialog.
 */
package com.gt.magicbox.app.webview.x5;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import cn.quaviro.dfchatlib.widget.dialog.LoadingDialogUtil;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.utils.commonutil.LogUtils;

public class X5WebViewActivity extends BaseActivity{
    public X5WebView webView;
    /**
     * Request code answered on API 21 and above, paired with uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code answered below API 21, paired with mUploadMessage.
     */
    public final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Single-Uri chooser callback for older platforms. onActivityResult only answers it when it is
     * non-null.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    private Dialog loadingDialog;
    /**
     * Bound to the main looper so the auto-dismiss timer runs on the UI thread and can be
     * cancelled in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public X5WebView getWebView() {
        return webView;
    }

    public void setWebView(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer first stops it from firing into a destroyed activity.
        handler.removeCallbacks(autoDismissDialogRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("resultCode=" + resultCode);
        // The branch depends on the platform version, not on which callback field happens to be
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null) {
                return;
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Clearing the field makes each chooser request get exactly one answer, and a later
            // result with the same code is ignored.
            uploadMessage = null;
        } else {
            if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessage == null) {
                return;
            }
            // The result stays null on cancel or when the returned intent has no data, so the page
            // receives no file.
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * HasPermission records whether every permission in the last ReqCode result was granted, and
     * PermissionCall is the work waiting on that result.
     */
    private boolean HasPermission;
    private Runnable PermissionCall;
    // 权限请求码
    private static final int ReqCode = 123;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes, or with no pending call, are ignored here.
        if (requestCode == ReqCode && PermissionCall != null) {
            StringBuilder PermissionError = new StringBuilder();
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int granted = grantResults[i];
                // For example, if CAMERA and RECORD_AUDIO are requested and both are denied, the
                // toast lists them joined by a comma.
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    if (PermissionError.length() > 0)
                        PermissionError.append(",");
                    PermissionError.append(permission);
                }
            }
            HasPermission = PermissionError.length() == 0;

            if (!HasPermission) {
                BaseToast.getInstance().showToast("请给app权限:" + PermissionError);
            }
            // The call runs whether or not everything was granted, and it is cleared afterwards so
            // a repeated result does not run it again.
            PermissionCall.run();
            PermissionCall = null;
        }
    }

    private void initDialog() {
        loadingDialog = LoadingDialogUtil.createBigLoadingDialog(this, getString(R.string.loading));
        // The back key can close the dialog but a touch outside cannot. A back-cancelled dialog
        // leaves the timer pending, which is harmless because dismissal checks isShowing.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 结束dialog
     */
    public void dismissLoadingDialog() {
        try {
            // Posted to the UI thread so this can be called from any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
    }

    /**
     * 显示dialog
     */
    public void showLoadingDialog(final String msg) {
        try {
            // Returns before onCreate has built the dialog or once the activity is finishing.
            if (isFinishing() || loadingDialog == null) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The text is replaced only for a non-empty msg. Otherwise the previous text
                    // stays, which at first is the loading string.
                    TextView tvMessage = loadingDialog.findViewById(R.id.tv_message);
                    if (null != tvMessage && !TextUtils.isEmpty(msg)) {
                        tvMessage.setText(msg);
                    }
                    // Finishing is checked again because the activity may finish between posting
                    // and running. If the dialog is already showing, only its text changes and the
                    // existing timer is kept.
                    if(!isFinishing() && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                        // The timeout of 30 * 1000 = 30000 ms closes the dialog if no caller
                        // dismisses it. It is scheduled only when this call actually shows the
                        // dialog, and replaces the timer of an earlier showing.
                        handler.removeCallbacks(autoDismissDialogRunnable);
                        handler.postDelayed(autoDismissDialogRunnable, 30 * 1000);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 显示dialog
     */
    public void showLoadingDialog(final String msg,final boolean needAutoDismiss) {
        // Unlike the one-argument overload, passing false here clears any earlier timer and
        // schedules none, so the caller must dismiss the dialog itself.
        try {
            if (isFinishing() || loadingDialog == null) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView tvMessage = loadingDialog.findViewById(R.id.tv_message);
                    if (null != tvMessage && !TextUtils.isEmpty(msg)) {
                        tvMessage.setText(msg);
                    }
                    if(!isFinishing() && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                        handler.removeCallbacks(autoDismissDialogRunnable);
                        if (needAutoDismiss) {
                            handler.postDelayed(autoDismissDialogRunnable, 30 * 1000);
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
    /**
     * Routing through dismissLoadingDialog keeps the null and isShowing checks in one place.
     */
    private Runnable autoDismissDialogRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog();
        }
    };
}
