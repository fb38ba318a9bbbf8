package com.gt.magicbox.app.video.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局唯一的进度框：showLoading 显示，stopLoading 关闭
 */
public class NormalProgressDialog {
    private static ProgressDialog progressDialog;

    public static void showLoading(Activity activity, String message) {
        stopLoading();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void stopLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                //所在的窗口已关闭
            }
        }
        progressDialog = null;
    }
}
