package com.app.jagles.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.app.jagles.R;

/**
 * Base of the camera module's dialogs: no title bar, and the ids of the confirm and cancel buttons
 * that the dialogs' layouts use, so click handlers can tell them apart.
 */
public class CommonDialog extends Dialog {
    public static final int POSITIVE_ID = R.id.dialog_confirm_btn;
    public static final int NEGATIVE_ID = R.id.dialog_cancel_btn;

    protected Context mContext;

    public CommonDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
