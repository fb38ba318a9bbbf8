package com.gt.magicbox.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;

/**
 * A message dialog the user closes with its button or the close mark.
 */
public class HintDismissDialog extends Dialog {
    TextView tvMsg;
    Button btnCancel;
    Button btnOk;
    TextView close;

    private final String msg;
    private String cancelText;

    public HintDismissDialog(Activity activity, String msg) {
        super(activity, R.style.HttpRequestDialogStyle);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint_dismiss);
        ButterKnife.bind(this);
        tvMsg.setText(msg);
        if (cancelText != null) {
            btnCancel.setText(cancelText);
        }
    }

    public HintDismissDialog setDialogOnDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    public HintDismissDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (btnCancel != null) {
            btnCancel.setText(cancelText);
        }
        return this;
    }

    public void onViewClicked(View view) {
        dismiss();
    }
}
