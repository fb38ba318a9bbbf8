/*
 * Shows a progress HUD as soon as it is constructed, with either a default loading text or the
 * caller's message, and dismiss closes it at once without the animated exit.
 */
package com.gt.magicbox.widget;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;

public class LoadingProgressDialog extends SVProgressHUD {
    public LoadingProgressDialog(Context context) {
        super(context);
        showWithStatus("加载中...");
    }

    public LoadingProgressDialog(Context context, String msg) {
        super(context);
        showWithStatus(msg);
    }

    @Override
    public void dismiss() {
        dismissImmediately();
    }
}
