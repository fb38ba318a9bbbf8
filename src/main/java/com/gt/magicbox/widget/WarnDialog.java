package com.gt.magicbox.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gt.magicbox.R;

/**
 * A warning with a cancel and an OK button.
 */
public class WarnDialog extends Dialog {
    private final Button cancelButton;
    private final Button okButton;

    public WarnDialog(Context context, String message, String cancelText, String okText) {
        super(context, R.style.HttpRequestDialogStyle);
        setContentView(R.layout.dialog_warn);
        ((TextView) findViewById(R.id.warn_dialog_message)).setText(message);
        cancelButton = findViewById(R.id.warn_dialog_cancel);
        okButton = findViewById(R.id.warn_dialog_ok);
        cancelButton.setText(cancelText);
        okButton.setText(okText);
    }

    public void setOnCanelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }
}
