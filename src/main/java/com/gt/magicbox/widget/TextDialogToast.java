/*
 * Builds a Toast whose view is the toast_tip_dialog layout showing the given text, centred
 * vertically. makeText is the only way to create one, and show and setGravity pass through to the
 * wrapped Toast.
 */
package com.gt.magicbox.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gt.magicbox.R;

public class TextDialogToast {
    private Toast mToast;

    private TextDialogToast(Context context, CharSequence text, int duration) {
        // The layout is inflated without a parent because the Toast holds the view. The text goes
        // into its dialog_dismiss_msg TextView.
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_tip_dialog, null);
        TextView toastTipMsg = (TextView) toastView.findViewById(R.id.dialog_dismiss_msg);
        toastTipMsg.setText(text);
        mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mToast.setDuration(duration);
        mToast.setView(toastView);

    }

    public static TextDialogToast makeText(Context context, CharSequence text, int duration) {
        return new TextDialogToast(context, text, duration);
    }

    public void show() {
        if (null != mToast) {
            mToast.show();
        }
    }

    /**
     * This replaces the vertical centring set in the constructor with the given gravity and
     * offsets.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (null != mToast) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }
}
