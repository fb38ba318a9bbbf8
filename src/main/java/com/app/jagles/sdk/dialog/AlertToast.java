package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** A toast with an icon above its text. */
public class AlertToast extends Toast {
    private final ImageView mImageView;
    private final TextView mTextView;

    public AlertToast(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xCC000000);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        mImageView = new ImageView(context);
        mTextView = new TextView(context);
        mTextView.setTextColor(0xFFFFFFFF);
        layout.addView(mImageView);
        layout.addView(mTextView);
        setView(layout);
        setGravity(Gravity.CENTER, 0, 0);
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    public void setImageText(int resId) {
        mTextView.setText(resId);
    }

    public void setImageText(String text) {
        mTextView.setText(text);
    }
}
