package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.R;

/**
 * A message with a title and up to two buttons. The views exist once the dialog was shown; a
 * button runs its listener (if any) and closes the dialog.
 */
public class AlertDialog extends CommonDialog implements View.OnClickListener {
    public TextView titleTv;
    public TextView contentTv;
    public TextView cancelBtn;
    public TextView confirmBtn;
    private View.OnClickListener mNegativeListener;
    private View.OnClickListener mPositiveListener;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_tip_dialog_layout);
        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.content_tv);
        cancelBtn = findViewById(NEGATIVE_ID);
        confirmBtn = findViewById(POSITIVE_ID);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setContent(String text) {
        contentTv.setText(text);
    }

    public void setContent(int resId) {
        contentTv.setText(resId);
    }

    public void setNegativeButton(int resId, int color, View.OnClickListener listener) {
        cancelBtn.setText(resId);
        cancelBtn.setTextColor(color);
        mNegativeListener = listener;
    }

    public void setPositiveButton(int resId, int color, View.OnClickListener listener) {
        confirmBtn.setText(resId);
        confirmBtn.setTextColor(color);
        mPositiveListener = listener;
    }

    public void setNegativeButtonVisibility(int visibility) {
        cancelBtn.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = v.getId() == POSITIVE_ID ? mPositiveListener : mNegativeListener;
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }
}
