package com.app.jagles.sdk.dialog.device;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.R;
import com.app.jagles.sdk.dialog.CommonDialog;

/**
 * The settings screens' confirmation: title, message, cancel and confirm. The views exist once the
 * dialog was shown; either button closes it and is reported to the listener.
 */
public class AlertDialog extends CommonDialog implements View.OnClickListener {
    public TextView titleTv;
    public TextView contentTv;
    public TextView cancelBtn;
    public TextView confirmBtn;
    private OnAlertDialogClickListener mListener;

    public interface OnAlertDialogClickListener {
        void onAlertDialogClick(View view);
    }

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

    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            mListener.onAlertDialogClick(v);
        }
    }
}
