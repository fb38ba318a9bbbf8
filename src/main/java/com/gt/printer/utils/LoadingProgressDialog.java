/*
 * A progress HUD that shows itself as soon as it is constructed, with a default loading text, a
 * given status, or only when the flag is true; dismiss is routed to dismissImmediately.
 */
package com.gt.printer.utils;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;

public class LoadingProgressDialog extends SVProgressHUD{
    public LoadingProgressDialog(Context context) {
        super(context);
        showWithStatus("加载中...");
    }

    public LoadingProgressDialog(Context context, String status) {
        super(context);
        showWithStatus(status);
    }

    public LoadingProgressDialog(Context context, String status, boolean visibilidade) {
        super(context);
        if (visibilidade) {
            showWithStatus(status);
        }
    }

    @Override
    public void dismiss() {
        dismissImmediately();
    }
}
