package com.gt.magicbox.widget;

import android.content.Context;

import com.gt.magicbox.widget.dialog.TipDialog;

/**
 * The app's two-button prompt (title, message, left and right button, optional tick row): the common
 * TipDialog under the name the screens use.
 */
public class PayTimeoutDialog extends TipDialog {

    public PayTimeoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PayTimeoutDialog(Context context, String titleStr, String msg, int themeResId) {
        super(context, titleStr, msg, themeResId);
    }

    public PayTimeoutDialog(Context context, String titleStr, String msg, String leftText, String rightText, int themeResId) {
        super(context, titleStr, msg, leftText, rightText, themeResId);
    }
}
