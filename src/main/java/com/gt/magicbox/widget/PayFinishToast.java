package com.gt.magicbox.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.gt.magicbox.R;

/**
 * A large centred notice that a payment or action went through; it closes by itself.
 */
public class PayFinishToast {

    /** duration is Toast.LENGTH_SHORT or LENGTH_LONG; call show() on the result. */
    public static Dialog makeText(Activity activity, String text, int duration) {
        final Dialog dialog = new Dialog(activity, R.style.noneBackgroundDialog);
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(18);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xCC000000);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, duration == Toast.LENGTH_LONG ? 3500 : 2000));
        return dialog;
    }
}
